// A stream request a session sends (SessionMenuAction kind 26 sends kind 2).
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StreamRequest implements Function0 {
	public final StreamController controller;
	public final byte kind;

	public StreamRequest(StreamController controller, byte kind) {
		this.controller = controller;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		// Kind 2, on the session's queue: the decoder waits for a key frame, so the remote computer is asked for one.
		RelayChannel channel = this.controller.controlSender;
		// With no control channel yet, the request is dropped, not queued, so a key frame is asked
		// for only by a later call made after the channel exists; the kind byte is never read
		// here.
		if (channel != null) {
			channel.send(MessageType.MediaReady, new byte[]{SessionProtocol.KEY_FRAME});
		}
		return Unit.INSTANCE;
	}
}
