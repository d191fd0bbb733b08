// Converts packed positions between screen and local coordinates (Compose ui PositionCalculator).
package unnamed;

public interface PositionMapper {
	/**
	 * Positions travel as packed longs in both directions.
	 */
	long screenToLocal(long position);

	long localToScreen(long position);
}
