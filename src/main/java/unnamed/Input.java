// Encoded input (copied library code, SwitchTask kind 12).
package unnamed;

/**
 * Declares one method, decode, which takes a defaults object and returns an Object.
 */
public interface Input {
	Object decode(Object defaults);
}
