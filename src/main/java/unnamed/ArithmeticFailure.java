// Field arithmetic with no result, such as inverting zero.
package unnamed;

/**
 * Signals a failed field operation by always throwing an IllegalStateException with no message.
 */
public final class ArithmeticFailure {
	public static void raise() {
		throw new IllegalStateException();
	}
}
