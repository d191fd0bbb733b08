// A tap in the remote folder dialog: up, a folder to open, or a file to get.
package unnamed;

import android.content.DialogInterface;

import com.ralrefen.skylight.android.SessionActivity;

import java.util.List;

public final class FileBrowserClickListener implements DialogInterface.OnClickListener {
	public final SessionActivity activity;
	public final Object listing;
	public final List entries;
	public final StreamController session;

	public FileBrowserClickListener(SessionActivity activity, Object listing, List entries, StreamController session) {
		this.activity = activity;
		this.listing = listing;
		this.entries = entries;
		this.session = session;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		throw new UnsupportedOperationException("file transfer");
	}
}
