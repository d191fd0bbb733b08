// Base of content payloads (TextPayload).
package unnamed;

/**
 * An empty abstract base that gives content payload types one shared supertype.
 */
public abstract class BaseContent {
}
