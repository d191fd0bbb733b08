// Two values held together, compared by value (a host-port pair, a display point, a key and its modifier mask ...).
package unnamed;

import java.util.Objects;

public final class ValuePair {
	public final Object first;
	public final Object second;

	public ValuePair(Object first, Object second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final boolean equals(Object other) {
		// Equal only to another ValuePair whose parts are equal in turn; Objects.equals lets
		// either part be null.
		return other instanceof ValuePair && Objects.equals(this.first, ((ValuePair) other).first)
				&& Objects.equals(this.second, ((ValuePair) other).second);
	}

	@Override
	public final int hashCode() {
		// Both parts are hashed in order, so equal pairs always hash alike, while (a, b) and (b,
		// a) usually differ.
		return Objects.hash(this.first, this.second);
	}
}
