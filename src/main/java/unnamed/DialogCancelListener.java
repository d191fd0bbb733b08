// The password prompt was cancelled (kind 0).
package unnamed;

import android.content.DialogInterface;

import com.ralrefen.skylight.android.SessionActivity;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
	public final SessionActivity activity;
	public final byte kind;

	public DialogCancelListener(SessionActivity activity, byte kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		// A back press or a touch outside the dialog ends the session screen, just as the dialog
		// buttons do.
		this.activity.finish();
	}
}
