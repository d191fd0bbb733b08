// profileinstaller's diagnostic callback: the compressed-profile diagnostic.
package unnamed;

public interface DiagnosticListener {
	/**
	 * Called with no arguments, so the listener learns only that the event happened.
	 */
	void onProfileCompressed();
}
