// A value with a tag; a session keeps its media receiver in one (tag: the TcpConnection).
package unnamed;

/**
 * Both fields are mutable and untyped; readers cast what they take back.
 */
public final class TaggedValue {
	public Object value;
	public Object tag;
}
