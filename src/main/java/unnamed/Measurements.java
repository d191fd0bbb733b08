// A vector of floats that an animation runs on.
package unnamed;

/**
 * Wraps a float array without copying it, so later writes to the array show through size and
 * valueAt.
 */
public final class Measurements {
	public final float[] values;

	public Measurements(float[] values) {
		this.values = values;
	}

	public final int size() {
		return this.values.length;
	}

	public final float valueAt(int index) {
		return this.values[index];
	}
}
