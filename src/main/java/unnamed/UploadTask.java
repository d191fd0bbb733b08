// Sends one local file to the remote computer; opener gives its InputStream.
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UploadTask implements Function0 {
	public final StreamController session;
	public final Function0 opener;
	public final String name;
	/**
	 * Bytes to send; the loop stops at this count even if the stream holds more.
	 */
	public final long size;

	public UploadTask(StreamController session, Function0 opener, String name, long size) {
		this.session = session;
		this.opener = opener;
		this.name = name;
		this.size = size;
	}

	// On the session's queue: FileStart, then the file in FileData chunks, each reported as progress.
	@Override
	public final Object invoke() {
		RelayChannel channel = this.session.controlSender;
		FileTransfers files = this.session.files;
		long done = 0L;
		// The opened stream is closed on every exit, including after a short read or a send
		// failure.
		try (InputStream in = (InputStream) this.opener.invoke()) {
			channel.send(MessageType.FileStart, SessionProtocol.fileStart(this.name, this.size));
			// Progress starts at 0 of size only after FileStart has gone out, so the far side
			// knows the file before any bytes arrive.
			files.progress(new TransferProgress(this.name, 0L, this.size, true, null));
			byte[] buffer = new byte[SessionProtocol.FRAGMENT];
			while (done < this.size) {
				// Asks for at most one fragment and never past size: with a 64-byte fragment and
				// size 150, reads ask for 64, 64, then 22.
				int count = in.read(buffer, 0, (int) Math.min(buffer.length, this.size - done));
				// A stream shorter than size ends the send with an error progress rather than a
				// negative count being added to done.
				if (count < 0) {
					throw new IOException("The file ended early.");
				}
				// Sends only the count bytes just read, so the reused buffer can be refilled and a
				// short read sends no stale tail.
				channel.send(MessageType.FileData, java.util.Arrays.copyOf(buffer, count));
				done += count;
				files.progress(new TransferProgress(this.name, done, this.size, true, null));
			}
		} catch (IOException e) {
			// The failure is reported with the bytes sent so far and the exception's message, and
			// the task still returns normally.
			files.progress(new TransferProgress(this.name, done, this.size, true, e.getMessage()));
		}
		return Unit.INSTANCE;
	}
}
