// The selection handle being dragged (copied Compose code).
package unnamed;

/**
 * Declaration order fixes the ordinals 0, 1 and 2 that SelectionModeMap indexes.
 */
public enum SelectionMode {
	Cursor,
	SelectionStart,
	SelectionEnd
}
