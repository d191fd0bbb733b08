// The click action of a key-bar key (kind 3), wrapping the key's own action.
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Wraps another Function0 so that a key-bar key's click runs the key's own action and returns that
 * action's result; invoke ignores kind.
 */
public final class ActionAdapter implements Function0 {
	public final Function0 action;
	public final byte kind;

	public ActionAdapter(Function0 action, byte kind) {
		this.action = action;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		return this.action.invoke();
	}
}
