// Session-screen button clicks: the Reconnect button (two-argument form), and kind 0 Touch/Trackpad, kind 1 Move.
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ralrefen.skylight.android.SessionActivity;

public final class ButtonClickListener implements View.OnClickListener {
	public final SessionActivity activity;
	public final TextView button;
	public final byte kind;

	public ButtonClickListener(Button button, SessionActivity activity) {
		this(activity, button, (byte) -1);
	}

	public ButtonClickListener(SessionActivity activity, TextView button, byte kind) {
		this.activity = activity;
		this.button = button;
		this.kind = kind;
	}

	@Override
	public final void onClick(View view) {
		if (this.kind < 0) {
			this.activity.connect(null);
			return;
		}
		throw new UnsupportedOperationException("pointer input");
	}
}
