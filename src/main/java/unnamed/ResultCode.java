// The sign-in result the remote computer answers with: its code byte and the message shown for it.
package unnamed;

import java.util.Arrays;
import java.util.List;

public enum ResultCode {
	Ok(0, "Signed in."),
	BadPassword(1, "The password is incorrect."),
	VersionMismatch(2, "The remote computer is running an incompatible version.");

	/**
	 * Declaration order makes each ordinal equal its code: Ok is 0, BadPassword 1 and
	 * VersionMismatch 2.
	 */
	public static final List all = Arrays.asList(values());

	/**
	 * The remote computer answers with this as a byte; here it is held as an int.
	 */
	public final int code;
	public final String message;

	ResultCode(int code, String message) {
		this.code = code;
		this.message = message;
	}
}
