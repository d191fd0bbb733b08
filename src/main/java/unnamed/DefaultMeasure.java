// The shared spring animations for the default damping ratio 1 and stiffness 1500.
package unnamed;

public final class DefaultMeasure {
	/**
	 * Created once when the class loads, so every use shares one instance.
	 */
	public static final Object shared = new SettingsStore(1.0F, 1500.0F);
}
