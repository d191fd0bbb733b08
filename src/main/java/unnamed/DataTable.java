// The int and object arguments an operation reads by index (SelectionInfo kind 1).
package unnamed;

/**
 * Two argument arrays indexed independently; neither is allocated here, so both start null.
 */
public final class DataTable {
	public int[] intValues;
	public Object[] objectValues;
}
