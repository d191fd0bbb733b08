// Settings with an enabled flag (copied library code).
package unnamed;

/**
 * A single mutable flag; a new Config starts with enabled set to false.
 */
public final class Config {
	public boolean enabled;
}
