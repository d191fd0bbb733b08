// A session's media-stream task (kind 9): EventDispatcher kind 12 schedules it, a stream turning ready runs it.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class StopStreamTask implements Function0 {
	public final Object controller;
	public final byte kind;

	public StopStreamTask(Object controller, byte kind) {
		this.controller = controller;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		throw new UnsupportedOperationException("video");
	}
}
