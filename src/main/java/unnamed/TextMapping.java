// Maps offsets of the original text to the transformed text (copied Compose code).
package unnamed;

public interface TextMapping {
	/**
	 * One direction only: nothing maps transformed offsets back to the original.
	 */
	int toTransformed(int offset);
}
