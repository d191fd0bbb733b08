// The switch map of SelectionMode: Cursor 1, SelectionStart 2, SelectionEnd 3.
package unnamed;

public final class SelectionModeMap {
	public static final int[] $SwitchMap$unnamed$SelectionMode = new int[SelectionMode.values().length];

	static {
		$SwitchMap$unnamed$SelectionMode[SelectionMode.Cursor.ordinal()] = 1;
		$SwitchMap$unnamed$SelectionMode[SelectionMode.SelectionStart.ordinal()] = 2;
		$SwitchMap$unnamed$SelectionMode[SelectionMode.SelectionEnd.ordinal()] = 3;
	}
}
