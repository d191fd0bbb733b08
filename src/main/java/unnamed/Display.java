// One display of the remote computer, as its session info lists it.
package unnamed;

/**
 * Plain mutable fields with no validation; a fresh instance has id 0, a null name and zero size.
 */
public final class Display {
	public int id;
	public String name;
	public int width;
	public int height;
}
