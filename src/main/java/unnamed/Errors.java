// Error helpers.
package unnamed;

/**
 * Every method throws and never returns; being declared void, each call still needs its own return
 * or throw after it wherever the compiler expects one.
 */
public final class Errors {
	// A failed precondition: throws IllegalStateException with the message.
	public static void report(String message) {
		throw new IllegalStateException(message);
	}

	// The text shown for a failed connect or resolve (TaskDispatcher2 kind 12).
	public static String stringify(Throwable error) {
		if (error instanceof java.net.UnknownHostException) {
			return "That address could not be found.";
		}
		if (error instanceof java.net.SocketTimeoutException) {
			return "The connection timed out.";
		}
		if (error instanceof java.net.ConnectException) {
			return "The remote computer refused the connection.";
		}
		// Any other error shows its own message, falling back to the generic text when that is
		// null; e.g. a bare IOException gives "The connection failed."
		return error.getMessage() != null ? error.getMessage() : "The connection failed.";
	}

	// A when without a matching branch (Kotlin's NoWhenBranchMatchedException).
	public static void noWhenBranchMatched() {
		throw new kotlin.NoWhenBranchMatchedException();
	}

	// A rejected argument: throws IllegalArgumentException with the message.
	public static void invalidArgument(String message) {
		throw new IllegalArgumentException(message);
	}

	// An iterator has no further element.
	public static void throwNoSuchElement() {
		throw new java.util.NoSuchElementException();
	}
}
