// Static helpers: the typed-address parser, the application hook slot, and the pointer-id helpers.
package unnamed;

/**
 * Groups unrelated static helpers. parseAddress turns typed text into a direct ConnectionTarget,
 * hook is a mutable static slot, and the rest are small id and packing helpers.
 */
public final class ConnectionFactory {
	public static Object hook;

	/**
	 * Reads "host", "host:port", "[v6]" or "[v6]:port"; the port is 47800 when absent. Empty text,
	 * a nine-digit host id or a bad port gives null: such input is not a directly usable address.
	 */
	public static ConnectionTarget parseAddress(String address) {
		String text = address.trim();
		// Spaces and dashes are removed only for this test, so "123 456 789" and "123-456-789"
		// both count as host ids and give null.
		if (text.isEmpty() || text.replace(" ", "").replace("-", "").matches("[0-9]{9}")) {
			return null;
		}
		String host = text;
		String port = null;
		int colon = text.lastIndexOf(':');
		if (text.startsWith("[")) {
			int end = text.indexOf(']');
			if (end < 0) {
				return null;
			}
			host = text.substring(1, end);
			// In "[fe80::1]:9000" the last colon comes after the bracket, which gives port 9000.
			// In "[fe80::1]" it is inside the brackets, so the port stays null and defaults to
			// 47800.
			port = colon > end ? text.substring(colon + 1) : null;
		} else if (colon > 0 && colon == text.indexOf(':')) {
			host = text.substring(0, colon);
			port = text.substring(colon + 1);
		}
		int number = 47800;
		if (port != null) {
			try {
				number = Integer.parseInt(port);
			} catch (NumberFormatException e) {
				// Input such as "pc:" or "pc:abc" ends up here and is rejected.
				return null;
			}
		}
		// Catches "[]" and out-of-range ports such as "pc:0" or "pc:70000".
		if (host.isEmpty() || number < 1 || number > 65535) {
			return null;
		}
		// The host doubles as the display name, the route is labelled Direct and there is no
		// bridge.
		return new ConnectionTarget(host, number, host, "Direct", null);
	}

	public static boolean sameId(long first, long second) {
		return first == second;
	}

	public static String idToString(long id) {
		// For example, id 3 gives "PointerId(value=3)".
		return "PointerId(value=" + id + ")";
	}

	// Copied library code (SwitchTask kind 6): a Page of two packed values, and the packed value of a Packed.
	public static Page create(long first, long second) {
		return new Page(first, second);
	}

	public static long toPacked(Packed value) {
		return value.packed;
	}
}
