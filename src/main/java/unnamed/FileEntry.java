// One entry of a remote folder.
package unnamed;

public final class FileEntry {
	public final String name;
	/**
	 * directory and bundle are separate flags; EntrySelector sorts an entry with the files
	 * whenever bundle is set.
	 */
	public final boolean directory;
	// A directory shown as one file, such as a macOS app bundle.
	public final boolean bundle;

	public FileEntry(String name, boolean directory, boolean bundle) {
		this.name = name;
		this.directory = directory;
		this.bundle = bundle;
	}
}
