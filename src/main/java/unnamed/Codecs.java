// Decodes an Input (copied library code, SwitchTask kind 12).
package unnamed;

/**
 * decode forwards to the input's own decode with the given defaults and returns its result.
 */
public final class Codecs {
	public static Object decode(Input input, Object defaults) {
		return input.decode(defaults);
	}
}
