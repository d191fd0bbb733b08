// MainActivity's composable lambdas: 0 the themed root, 1 and 5 the restarts of Content and PrivateNetStatus, 2 and 3 the wait dialog's button and text.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.ralrefen.skylight.android.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * A Compose content lambda for MainActivity that runs one of several bodies chosen by kind and
 * returns Unit. The composer arrives as the first argument and the second argument is ignored. The
 * restart bodies pass changed with its lowest bit set through updateChangedFlags, which is the
 * force flag the runtime expects when it re-invokes a composable.
 */
public final class ActivityComposable implements Function2 {
	public final MainActivity activity;
	public final int changed;
	public final byte kind;

	/**
	 * Starts changed at 0, which suits the bodies that do not restart a composable.
	 */
	public ActivityComposable(MainActivity activity, byte kind) {
		this(activity, 0, kind);
	}

	public ActivityComposable(MainActivity activity, int changed, byte kind) {
		this.activity = activity;
		this.changed = changed;
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object composerValue, Object changedValue) {
		Composer composer = (Composer) composerValue;
		MainActivity activity = this.activity;
		switch(this.kind) {
			case 0:
				HomeUi.app(activity, composer, 0);
				break;
			case 1:
				activity.Content(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
				break;
			case 2:
				// A click on Cancel runs ActivityCallback kind 6, which resets the activity's
				// state.
				HomeUi.button("Cancel", new ActivityCallback(activity, (byte) 6), composer, 0);
				break;
			case 3:
				// errorMessage holds the computer's name while the retry runs.
				HomeUi.text("Connecting to " + activity.errorMessage.getValue() + " once Private Connection is ready…", composer, 0);
				break;
			// Every kind above 3, not only 5, ends up here.
			default:
				activity.PrivateNetStatus(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
				break;
		}

		return Unit.INSTANCE;
	}
}
