// The content of a computer row's card: title, subtitle, an online mark and the row's menu.
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * A three-argument content lambda for a computer row's card. invoke ignores the scope and the
 * changed flags it receives, and draws the row through HomeUi.computerRow with the captured online
 * flag, menu items, title, subtitle and expanded state.
 */
public final class ComputerRowBody implements Function3 {
	public final boolean online;
	public final List items;
	public final String title;
	public final String subtitle;
	public final MutableState expanded;

	public ComputerRowBody(boolean online, List items, String title, String subtitle, MutableState expanded) {
		this.online = online;
		this.items = items;
		this.title = title;
		this.subtitle = subtitle;
		this.expanded = expanded;
	}

	@Override
	public final Object invoke(Object scope, Object composer, Object changed) {
		// The incoming changed flags are not forwarded; 0 is passed in their place.
		HomeUi.computerRow(this.online, this.items, this.title, this.subtitle, this.expanded, (Composer) composer, 0);
		return Unit.INSTANCE;
	}
}
