// A tap in the remote folder dialog: up, a folder to open, or a file to get.
package unnamed;

import android.content.DialogInterface;

import com.ralrefen.skylight.android.SessionActivity;

import java.util.List;

public final class FileBrowserClickListener implements DialogInterface.OnClickListener {
	public final SessionActivity activity;
	public final DirectoryListing listing;
	public final List entries;
	public final StreamController session;

	public FileBrowserClickListener(SessionActivity activity, DirectoryListing listing, List entries, StreamController session) {
		this.activity = activity;
		this.listing = listing;
		this.entries = entries;
		this.session = session;
	}

	// Item 0 goes up to the parent folder; entry k (item k + 1) is asked for by its path, and the remote computer
	// answers a folder with its listing and a file with the file.
	@Override
	public final void onClick(DialogInterface dialog, int which) {
		String path = this.listing.title;
		if (which == 0) {
			// The parent is the text before the last slash, or the root when the slash is first or
			// missing; e.g. "/a/b" gives "/a", while "/a" and "a" give "/".
			int slash = path.lastIndexOf('/');
			this.activity.downloadFile(slash <= 0 ? "/" : path.substring(0, slash));
		} else {
			// Minus one because item 0 is the up entry; entries must be in the order the dialog
			// shows them.
			String name = ((FileEntry) this.entries.get(which - 1)).name;
			// Joins without doubling the slash: "/" and "x" give "/x", "/a" and "x" give "/a/x".
			this.activity.downloadFile(path.endsWith("/") ? path + name : path + "/" + name);
		}
	}
}
