// Dialog buttons of the session screen: kind 0 confirms the disconnect, kind 1 cancels the password prompt.
package unnamed;

import android.content.DialogInterface;

import com.ralrefen.skylight.android.SessionActivity;

/**
 * Both kinds share one action, so neither the kind nor the clicked button index changes what
 * happens.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
	/**
	 * The screen that gets finished; it stays referenced for as long as the dialog holds this
	 * listener.
	 */
	public final SessionActivity activity;
	public final byte kind;

	public DialogButtonListener(SessionActivity activity, byte kind) {
		this.activity = activity;
		this.kind = kind;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// Both leave the session screen: the disconnect is confirmed, or the password prompt is cancelled.
		this.activity.finish();
	}
}
