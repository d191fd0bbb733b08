// Orders the resolved addresses a TcpConnection tries (TaskDispatcher2 kind 12).
package unnamed;

import java.util.Comparator;

public final class AddressComparator implements Comparator {
	public final byte kind;

	public AddressComparator(byte kind) {
		this.kind = kind;
	}

	@Override
	public final int compare(Object first, Object second) {
		throw new UnsupportedOperationException("session sign-in");
	}
}
