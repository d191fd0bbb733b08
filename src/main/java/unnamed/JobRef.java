// A job as a parent of a child link (kotlinx.coroutines' Job), as a type only.
package unnamed;

/**
 * An empty interface used only as a type.
 */
public interface JobRef {
}
