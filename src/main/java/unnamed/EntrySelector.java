// The sort keys of a remote folder's entries (kinds 24 and 25).
package unnamed;

import kotlin.jvm.functions.Function1;

public final class EntrySelector implements Function1 {
	public final byte kind;

	public EntrySelector(byte kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke(Object entry) {
		throw new UnsupportedOperationException("file transfer");
	}
}
