// The session screen's callbacks, chosen by kind: the session's listeners, the listing's found route, and the UI-thread dispatcher (10).
package unnamed;

import android.content.SharedPreferences;

import com.ralrefen.skylight.android.SessionActivity;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Each instance handles one kind, and invoke casts value to the type that kind carries, so a value
 * of another type throws ClassCastException.
 */
public final class SessionCallback implements Function1 {
	// The feature each kind belongs to; a kind with no body here throws with its name.
	private static final String[] FEATURES = {"file transfer", "session menu", "audio", "session sign-in", "session menu", "video",
			"pointer input", "clipboard", "", "reconnect", "session sign-in", "file transfer"};
	public final SessionActivity activity;
	public final byte kind;

	public SessionCallback(SessionActivity activity, byte kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object value) {
		SessionActivity activity = this.activity;
		// Kinds 6, 8 and 9 have no case and reach default.
		switch (this.kind) {
			case 0: {
				// A file transfer's progress: its start, its end or its error.
				TransferProgress progress = (TransferProgress) value;
				// When done and total are both 0, the finished message wins over the start message
				// because it is checked first.
				if (progress.error != null) {
					activity.showToast(true, progress.name + ": " + progress.error);
				} else if (progress.done == progress.total) {
					activity.showToast(false, progress.upload ? "Sent " + progress.name : "Saved " + progress.name + " to Downloads");
				} else if (progress.done == 0L && progress.upload) {
					activity.showToast(false, "Sending " + progress.name + "\u2026");
				}
				return Unit.INSTANCE;
			}
			case 11:
				// The remote computer sends a file, asked for or offered.
				activity.showToast(false, "Receiving " + ((TransferProgress) value).name + "\u2026");
				return Unit.INSTANCE;
			case 3:
				// The remote computer's session info: its key labels and the stream settings follow it.
				activity.remoteInfo = (RemoteSession) value;
				// remoteInfo is assigned before both calls, so they already see the new session.
				activity.buildKeyBar();
				activity.sendVideoSettings();
				return Unit.INSTANCE;
			case 1:
				// The stream's statistics, about once a second.
				activity.stats = (StatsSnapshot) value;
				// Kinds 1 and 4 each redraw the hint with both latest values, so an update to
				// either one keeps the other shown.
				showStats(activity);
				return Unit.INSTANCE;
			case 4:
				// The round trip of a ping to the remote computer.
				activity.roundTrip = (Double) value;
				showStats(activity);
				return Unit.INSTANCE;
			case 2: {
				// An audio chunk of the media stream, on the session's queue: the audio loop starts with the first.
				AudioPlayer player = activity.audioPlayer;
				// Only a NEW thread is started, so later chunks are only queued and a finished
				// thread is never started again.
				if (player.thread.getState() == Thread.State.NEW) {
					player.active = true;
					player.thread.start();
				}
				player.queue.offer(value);
				return Unit.INSTANCE;
			}
			case 5: {
				// The picture size the remote computer streams.
				int[] size = (int[]) value;
				activity.remoteWidth = size[0];
				activity.remoteHeight = size[1];
				activity.updateLayout();
				return Unit.INSTANCE;
			}
			// An unset "clipboard" setting counts as on.
			case 7:
				// Text copied on the remote computer becomes this device's clipboard while Settings shares the clipboard.
				if (((SharedPreferences) activity.store.delegate).getBoolean("clipboard", true)) {
					((android.content.ClipboardManager) activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE))
							.setPrimaryClip(android.content.ClipData.newPlainText("Remote clipboard", (String) value));
				}
				return Unit.INSTANCE;
			case 10:
				// The function is wrapped in PostedCall and run later through activity.handler,
				// while invoke returns at once.
				activity.handler.post(new PostedCall((Function0) value));
				return Unit.INSTANCE;
			case 12:
				// The remote computer's screens were blanked or shown again: the session menu offers the other.
				activity.screensBlanked = (Boolean) value;
				return Unit.INSTANCE;
			default:
				// FEATURES is indexed by kind, so the exception names the feature of the kind that
				// has no case.
				throw new UnsupportedOperationException(FEATURES[this.kind]);
		}
	}

	// The bar's hint: the latest frame rate, bit rate and round trip while "showStats" is on, empty otherwise.
	public static void showStats(SessionActivity activity) {
		StringBuilder text = new StringBuilder();
		if (((SharedPreferences) activity.store.delegate).getBoolean("showStats", false)) {
			if (activity.stats != null) {
				// Locale.ROOT keeps a dot as the decimal mark: 59.8 fps at 12,345,678 bit/s shows
				// as "60 fps · 12.3 Mbit/s".
				text.append(String.format(Locale.ROOT, "%.0f fps \u00b7 %.1f Mbit/s", activity.stats.framesPerSecond, activity.stats.bitsPerSecond / 1e6));
			}
			if (activity.roundTrip != null) {
				// The separator goes in only after earlier text, giving e.g. "60 fps · 12.3 Mbit/s
				// · RTT 23.4 ms", or just "RTT 23.4 ms" before any stats arrive.
				text.append(text.length() > 0 ? " \u00b7 " : "").append(String.format(Locale.ROOT, "RTT %.1f ms", activity.roundTrip));
			}
		}
		// Set even when the text is empty, so turning the setting off clears the old hint on the
		// next update.
		activity.toolbarHint.setText(text);
	}
}
