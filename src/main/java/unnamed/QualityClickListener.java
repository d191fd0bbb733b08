// The session menu's single-choice dialogs: kind 1 picks the display to show, kind 2 the picture quality.
package unnamed;

import android.content.DialogInterface;

import com.ralrefen.skylight.android.SessionActivity;

public final class QualityClickListener implements DialogInterface.OnClickListener {
	public final byte kind;
	public final SessionActivity activity;
	// The RemoteSession (kind 1) or the QualityList (kind 2).
	public final Object choices;

	public QualityClickListener(SessionActivity activity, Object choices, byte kind) {
		this.kind = kind;
		this.activity = activity;
		this.choices = choices;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Any kind other than 1 falls through to the quality branch below.
		if (this.kind == 1) {
			// The chosen display is shown from now on: the remote computer is told its id on the session's queue.
			Display display = (Display) ((RemoteSession) this.choices).displays.get(which);
			this.activity.shownDisplayId = display.id;
			StreamController session = this.activity.session;
			if (session != null) {
				// The channel is read when the task runs, not now, so if the channel is gone by
				// then nothing is sent.
				session.scheduler.executeNow(() -> {
					RelayChannel channel = session.controlSender;
					if (channel != null) {
						ByteWriter writer = new ByteWriter();
						// The whole payload is the display id, written by ByteWriter.writeInt.
						writer.writeInt(display.id);
						channel.send(MessageType.ShowDisplay, writer.toByteArray());
					}
					return kotlin.Unit.INSTANCE;
				});
			}
			dialog.dismiss();
			return;
		}
		// The chosen quality is kept for later sessions and sent at once.
		QualityOption quality = (QualityOption) ((java.util.List) this.choices).get(which);
		this.activity.quality = quality;
		((android.content.SharedPreferences) this.activity.store.delegate).edit().putInt("quality", quality.bitrateKbps).apply();
		// Runs after activity.quality is assigned, so the new choice is already in place.
		this.activity.sendVideoSettings();
		dialog.dismiss();
	}
}
