// One float animation per vector component (Compose's internal Animations).
package unnamed;

public interface KeyPairSource {
	FloatCurve get(int index);
}
