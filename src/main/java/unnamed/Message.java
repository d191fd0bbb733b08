// A message of an Inbox (copied library code).
package unnamed;

/**
 * An empty marker interface; any type can implement it to be a message.
 */
public interface Message {
}
