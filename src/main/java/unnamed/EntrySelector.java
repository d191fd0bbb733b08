// The sort keys of a remote folder's entries (kinds 24 and 25).
package unnamed;

import kotlin.jvm.functions.Function1;

public final class EntrySelector implements Function1 {
	/**
	 * Picks the key invoke returns: 24 gives the folder flag, any other value the lower-cased
	 * name.
	 */
	public final byte kind;

	public EntrySelector(byte kind) {
		this.kind = kind;
	}

	// 24: folders first; 25: then by name, ignoring case.
	@Override
	public final Object invoke(Object value) {
		FileEntry entry = (FileEntry) value;
		// A plain folder gives false and a file or bundle true; false sorts first, so bundles sort
		// with files. Locale.ROOT keeps the lower-casing the same in every device language.
		return this.kind == 24 ? Boolean.valueOf(!entry.directory || entry.bundle) : entry.name.toLowerCase(java.util.Locale.ROOT);
	}
}
