// Something that can be disposed (kotlinx.coroutines' DisposableHandle).
package unnamed;

public interface Disposable {
	/**
	 * The interface says nothing about what happens on repeated calls.
	 */
	void dispose();
}
