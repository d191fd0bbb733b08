// Orders the resolved addresses a TcpConnection tries (TaskDispatcher2 kind 12): IPv4 before IPv6.
package unnamed;

import java.net.Inet4Address;
import java.util.Comparator;

/**
 * Ranks each address 0 for IPv4 and 1 otherwise, then subtracts the ranks, so IPv4 sorts first.
 * Two addresses of the same family compare as 0, so a stable sort such as List.sort keeps their
 * resolved order.
 */
public final class AddressComparator implements Comparator {
	public final byte kind;

	public AddressComparator(byte kind) {
		this.kind = kind;
	}

	@Override
	public final int compare(Object first, Object second) {
		return (first instanceof Inet4Address ? 0 : 1) - (second instanceof Inet4Address ? 0 : 1);
	}
}
