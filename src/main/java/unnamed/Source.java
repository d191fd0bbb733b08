// Reads one value (copied library code, SwitchTask kind 11).
package unnamed;

public interface Source {
	/**
	 * Returns one value per call, typed only as Object.
	 */
	Object readValue();
}
