// A stream request a session sends (SessionMenuAction kind 26 sends kind 2).
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StreamRequest implements Function0 {
	public final Object controller;
	public final byte kind;

	public StreamRequest(Object controller, byte kind) {
		this.controller = controller;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		throw new UnsupportedOperationException("video");
	}
}
