// A remote folder: its title and entries, or the error that came instead.
package unnamed;

import java.util.List;

/**
 * The constructor accepts any mix of the three values, including all null, and the fields never
 * change afterwards.
 */
public final class DirectoryListing {
	public final String title;
	public final List entries;
	public final String error;

	public DirectoryListing(String title, List entries, String error) {
		this.title = title;
		this.entries = entries;
		this.error = error;
	}
}
