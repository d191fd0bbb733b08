// Shows the next "connecting" phrase every few seconds while the phrases are active.
package unnamed;

import com.ralrefen.skylight.android.SessionActivity;

public final class PhraseTicker implements Runnable {
	public final SessionActivity activity;
	public final byte kind;

	public PhraseTicker(SessionActivity activity, byte kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final void run() {
		SessionActivity activity = this.activity;
		if (activity.phrasesActive) {
			// Wraps around, so with 4 phrases index 3 goes to 0. An empty phraseOrder makes the
			// modulo throw ArithmeticException.
			activity.phraseIndex = (activity.phraseIndex + 1) % activity.phraseOrder.size();
			activity.updatePhrase();
			// Reposts itself every 3 seconds. Clearing phrasesActive ends the chain at the next
			// tick without removing the pending post.
			activity.handler.postDelayed(this, 3000L);
		}
	}
}
