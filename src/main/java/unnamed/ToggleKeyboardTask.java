// A session-screen task posted on the main thread: kind 2 after a lost connection, kind 3 toggles the soft keyboard.
package unnamed;

import com.ralrefen.skylight.android.SessionActivity;

public final class ToggleKeyboardTask implements Runnable {
	public final SessionActivity activity;
	public final byte kind;

	public ToggleKeyboardTask(SessionActivity activity, byte kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final void run() {
		// Any kind other than 2 takes the keyboard path, not only 3.
		if (this.kind == 2) {
			// An automatic reconnect, unless the screen is closing.
			if (!this.activity.finishing) {
				this.activity.connect(null);
			}
			return;
		}
		// The toggle goes through the session menu's action 13, invoked directly on the thread
		// that runs this task.
		new SessionMenuAction(this.activity, (byte) 13).invoke();
	}
}
