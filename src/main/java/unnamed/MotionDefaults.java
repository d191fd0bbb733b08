// A motion constant SettingsStore reads when building springs (unused there).
package unnamed;

/**
 * A single static mutable int that every reader shares.
 */
public final class MotionDefaults {
	public static int level;
}
