// A row's click action as the card's clickable modifier remembers it (kind 2): runs onClick.
package unnamed;

import kotlin.jvm.functions.Function0;

/**
 * Invoking it runs onClick and returns whatever onClick returns. The kind is stored as a tag and
 * is never read by invoke.
 */
public final class ClickCallback implements Function0 {
	public final Function0 onClick;
	public final byte kind;

	public ClickCallback(Function0 onClick, byte kind) {
		this.onClick = onClick;
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		return this.onClick.invoke();
	}
}
