// A node reference held by ComposeState's anchor fields.
package unnamed;

/**
 * A marker interface with no methods. Any implementing object can be stored in those fields.
 */
public interface NodeRef {
}
