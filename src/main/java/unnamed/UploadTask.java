// Sends one local file to the remote computer; opener gives its InputStream.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class UploadTask implements Function0 {
	public final StreamController session;
	public final Function0 opener;
	public final String name;
	public final long size;

	public UploadTask(StreamController session, Function0 opener, String name, long size) {
		this.session = session;
		this.opener = opener;
		this.name = name;
		this.size = size;
	}

	@Override
	public final Object invoke() {
		throw new UnsupportedOperationException("file transfer");
	}
}
