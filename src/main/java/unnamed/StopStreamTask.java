// A session's media-stream task (kind 9): EventDispatcher kind 12 schedules it, a stream turning ready runs it.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StopStreamTask implements Function0 {
	public final StreamController controller;
	public final byte kind;

	public StopStreamTask(StreamController controller, byte kind) {
		this.controller = controller;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		// On the session's queue. As a stream's stopTask it watches that stream from the time it turns ready, every
		// second: one that brought nothing for MEDIA_IDLE_SECONDS has ended (EventDispatcher kind 12). Scheduled after
		// a stream ended, it asks again for a stream while none is ready.
		StreamController controller = this.controller;
		MediaStream stream = controller.mediaStream;
		if (stream != null && stream.ready) {
			// Only the task the stream names as its stopTask keeps ticking. openMedia gives each
			// new stream a fresh task, so any other task object stops here.
			if (stream.stopTask != this) {
				return Unit.INSTANCE;
			}
			// Compares the microseconds since the last packet with the idle limit in microseconds.
			// If MEDIA_IDLE_SECONDS were 3, a gap of 3,000,000 or more would end the stream.
			if (System.nanoTime() / 1000L - stream.lastReceiveMicros >= (long) (SessionProtocol.MEDIA_IDLE_SECONDS * 1e6)) {
				stream.end();
				// Runs kind 12 at once on this queue thread rather than through the UI dispatcher,
				// after the stream has ended.
				new EventDispatcher(controller, stream, (byte) 12).invoke();
			} else {
				// Each second while it runs: its statistics (EventDispatcher kind 11), and a Ping whose Pong gives the
				// round trip.
				controller.dispatcher.invoke(new EventDispatcher(controller, stream.statistics.snapshot(), (byte) 11));
				ByteWriter clock = new ByteWriter();
				// The current clock goes out in the Ping. received() subtracts it from the clock
				// when the Pong brings it back.
				clock.writeInt(System.nanoTime() / 1000L);
				controller.controlSender.send(MessageType.Ping, clock.toByteArray());
				// Reschedules itself one second later on the session's queue. The chain ends once
				// the stream is not ready or names another task.
				controller.scheduler.scheduleDelayed(1.0, this);
			}
		} else if (controller.controlSender != null && !controller.closing) {
			controller.controlSender.send(MessageType.MediaReady, new byte[]{SessionProtocol.STREAM_ENDED});
		}
		return Unit.INSTANCE;
	}
}
