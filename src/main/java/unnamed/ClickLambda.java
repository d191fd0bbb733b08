// Private Connection card: the option row's click and its radio button both run the option's select action.
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Invoking it runs the stored select action and returns Unit, dropping select's own result. The
 * kind argument is accepted but not kept, since both kinds behave alike.
 */
public final class ClickLambda implements Function0 {
	public final Function0 select;

	/** Kind 0 is the row click, kind 1 the radio button; both do the same. */
	public ClickLambda(Function0 select, byte kind) {
		this.select = select;
	}

	@Override
	public final Object invoke() {
		this.select.invoke();
		return Unit.INSTANCE;
	}
}
