// The copied text field scroll wrapper's flags: kind 0 whether it can scroll forward, kind 1 backward.
package unnamed;

import kotlin.jvm.functions.Function0;

public final class FlagLambda implements Function0 {
	public final ScrollerPosition position;
	public final byte kind;

	public FlagLambda(ScrollerPosition position, byte kind) {
		this.position = position;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		if (this.kind == 0) {
			// Forward while offset is below maximum; e.g. offset 40 of 100 gives true, offset 100
			// false.
			return this.position.offset < this.position.maximum;
		}
		// Any kind other than 0 gets the backward check, true once offset is above 0.
		return this.position.offset > 0f;
	}
}
