// A merged library record chosen by kind; TaskDispatcher2 kind 13 reads it as Compose's input-method manager (view, lazy InputMethodManager, keyboard controller).
package unnamed;

/**
 * A mutable holder of untyped slots whose meaning depends on kind; the slots start null and are
 * filled by whoever builds the record.
 */
public final class ByteRecord {
	public byte kind;
	public Object view;
	public Object inputManager;
	public Object settings;
	// A Counter (SwitchTask kind 18).
	public Object counter;

	public ByteRecord(byte kind) {
		this.kind = kind;
	}
}
