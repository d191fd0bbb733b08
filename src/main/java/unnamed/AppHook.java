// The application-wide hook FarwinkApp installs in ConnectionFactory.hook (kind 29); nothing reads it yet.
package unnamed;

/**
 * Carries only a kind byte set at construction and has no behavior of its own.
 */
public final class AppHook {
	public final byte kind;

	public AppHook(byte kind) {
		this.kind = kind;
	}
}
