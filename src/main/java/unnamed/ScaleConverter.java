// Converts between sp and dp for one nonlinear font scale (Compose ui-unit FontScaleConverter).
package unnamed;

public interface ScaleConverter {
	/**
	 * Both take and return float, so neither rounds to whole pixels.
	 */
	float dpToSp(float dp);

	float spToDp(float sp);
}
