// A hash set stored as element slots plus one metadata byte per slot, eight to a long (androidx.collection ScatterSet layout).
package unnamed;

public abstract class SubscriptionSet {
	public Object[] elements;
	/**
	 * Each long packs eight metadata bytes, one for each of eight element slots.
	 */
	public long[] metadata;
}
