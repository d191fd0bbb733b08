// Takes the frames a media stream's FrameAssembler hands on, in sequence, to the session's decoder.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StreamFrames implements Function1 {
	public final StreamController controller;

	public StreamFrames(StreamController controller) {
		this.controller = controller;
	}

	@Override
	public final Object invoke(Object frame) {
		// Every value is cast to OutgoingFrame, so any other type throws ClassCastException; the
		// controller's queueFrame alone decides what happens to the frame next.
		this.controller.queueFrame((OutgoingFrame) frame);
		return Unit.INSTANCE;
	}
}
