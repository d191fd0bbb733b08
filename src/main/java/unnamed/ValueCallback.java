// Receives a text field's new value (copied Compose code).
package unnamed;

public interface ValueCallback {
	/**
	 * The value is untyped, so each implementation casts it to what it expects.
	 */
	void handle(Object value);
}
