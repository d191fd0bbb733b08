// Asks the remote computer to blank (or show again) its screens.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ScreenBlankCommand implements Function0 {
	public final StreamController session;
	public final boolean blank;

	public ScreenBlankCommand(StreamController session, boolean blank) {
		this.session = session;
		this.blank = blank;
	}

	@Override
	public final Object invoke() {
		// Read when the command runs, so a session with no control channel yet sends nothing.
		RelayChannel channel = this.session.controlSender;
		if (channel != null) {
			// A single byte: 1 to blank, 0 to show the screens again.
			channel.send(MessageType.BlankScreens, new byte[]{(byte) (this.blank ? 1 : 0)});
		}
		return kotlin.Unit.INSTANCE;
	}
}
