// This device's side of a session's file transfers: the remote folder asked for (DispatchRunnable kind 15) and its
// answer, and the file the remote computer sends into the downloads folder, whether asked for or offered.
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.ProtocolException;
import java.nio.charset.StandardCharsets;

import kotlin.jvm.functions.Function1;

public final class FileTransfers {
	public final StreamController session;
	// The folder dialog's handler (SessionEventHandler mode 2) and the path it asked for.
	public Function1 onListing;
	/**
	 * Kept so a FileError answer, which carries only text, is titled with the path that failed.
	 */
	public String requested;
	// The file being received and where it is written.
	public TransferProgress incoming;
	/**
	 * Open from a FileStart until the chunk that reaches the total, when write closes it.
	 */
	public FileOutputStream out;

	public FileTransfers(StreamController session) {
		this.session = session;
	}

	// Asks the remote computer for a path: "" is its starting folder.
	public final void request(Function1 onListing, String path) {
		// Handler and path are replaced before sending, so every later answer goes to the newest
		// request's handler.
		this.onListing = onListing;
		this.requested = path;
		this.session.controlSender.send(MessageType.ListFolder, path.getBytes(StandardCharsets.UTF_8));
	}

	// A file transfer message from the remote computer; others are dropped.
	public final void received(MessageType type, byte[] payload) throws ProtocolException {
		if (type == MessageType.Folder) {
			listed(SessionProtocol.readFolder(payload));
		} else if (type == MessageType.FileError) {
			// The error becomes a listing with null entries and the error text, under the path
			// last asked for.
			listed(new DirectoryListing(this.requested, null, new String(payload, StandardCharsets.UTF_8)));
		} else if (type == MessageType.FileStart) {
			TransferProgress offer = SessionProtocol.readFileStart(payload);
			// The offer listener is told before the file is opened, so it hears of the offer even
			// when opening fails.
			this.session.dispatcher.invoke(new ListenerCall(this.session.fileOfferListener, offer));
			try {
				// Only the last name part of the offered name is used, so "dir/x.txt" is written
				// as "x.txt" directly in downloads.
				this.out = new FileOutputStream(new File(this.session.downloads, new File(offer.name).getName()));
				this.incoming = offer;
				// An empty write reports 0 of total at once; for a zero-length file it also closes
				// the stream and ends the transfer.
				write(new byte[0]);
			} catch (IOException e) {
				// A file that cannot be opened is reported as a failed transfer carrying the
				// exception's message.
				progress(new TransferProgress(offer.name, 0L, offer.total, false, e.getMessage()));
			}
		} else if (type == MessageType.FileData) {
			// Data with no transfer in progress, such as after a write failure or once the total
			// is reached, is dropped.
			if (this.incoming != null) {
				try {
					write(payload);
				} catch (IOException e) {
					progress(new TransferProgress(this.incoming.name, 0L, 0L, false, e.getMessage()));
					this.incoming = null;
				}
			}
		}
	}

	private void listed(DirectoryListing listing) {
		if (this.onListing != null) {
			// Posted through the session's dispatcher like progress; with no handler set, the
			// listing is dropped.
			this.session.dispatcher.invoke(new ListenerCall(this.onListing, listing));
		}
	}

	private void write(byte[] data) throws IOException {
		TransferProgress current = this.incoming;
		this.out.write(data);
		// done grows by each chunk's length and the transfer ends once it reaches total; e.g.
		// total 10 with chunks of 6 and 4 reports 6 then 10, and the second closes the stream.
		TransferProgress next = new TransferProgress(current.name, current.done + data.length, current.total, false, null);
		this.incoming = next.done < next.total ? next : null;
		if (this.incoming == null) {
			this.out.close();
		}
		progress(next);
	}

	// Hands a transfer's progress to the session's file listener (SwitchTask kind 27), on the UI thread.
	public final void progress(TransferProgress progress) {
		this.session.dispatcher.invoke(new SwitchTask(this.session, progress, (byte) 27));
	}
}
