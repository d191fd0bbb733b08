// Runs one float animation per vector component (VectorizedFloatAnimationSpec); also a plain field holder for the state tree and the handshake proof.
package unnamed;

/**
 * One class fills several roles chosen at construction. The Measurable constructor sets kind 1 and
 * the per-component animations, while the other fields are plain slots set by their users.
 */
public final class DelegateMeasure {
	/**
	 * 1 for the animation role; otherwise, the value given to the int constructor.
	 */
	public final int kind;
	/**
	 * Null unless the Measurable constructor was used, so the compute methods need an instance
	 * built that way.
	 */
	public Animations animations;
	// The state tree's parts (StateTreeHost).
	public Object source;
	public Object store;
	public Object listenersA;
	public Object listenersB;
	// The handshake proof's keys and transcript.
	public Object confirmKey;
	public Object transcript;
	public Object sendKey;
	public Object receiveKey;

	public DelegateMeasure(int kind) {
		this.kind = kind;
	}

	// The state tree attaches to its host (StateTreeHost).
	public Object host;

	public final void attach(Object host) {
		// No checks are made, and a later call replaces the stored host.
		this.host = host;
	}

	// The argument is the per-component animations (SettingsStore kinds 5 and 6).
	public DelegateMeasure(Measurable animations) {
		this.kind = 1;
		// The cast fails at construction if the argument is not an Animations.
		this.animations = (Animations) animations;
	}

	/**
	 * The vector lasts as long as its slowest component, in nanoseconds. For example, components
	 * needing 200 ms and 350 ms give 350,000,000. A zero-length vector gives 0.
	 */
	public final long computeHeight(Measurements initial, Measurements target, Measurements velocity) {
		long duration = 0L;
		// The loop runs over initial's size, so target and velocity must have at least as many
		// components.
		for (int i = 0; i < initial.size(); i++) {
			duration = Math.max(duration, this.animations.get(i).getDurationNanos(initial.valueAt(i), target.valueAt(i), velocity.valueAt(i)));
		}
		return duration;
	}

	/**
	 * Every component is evaluated at the same playtime but independently, so each follows its own
	 * animation curve.
	 */
	public final Measurements computeWidth(long time, Measurements initial, Measurements target, Measurements velocity) {
		float[] values = new float[initial.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = this.animations.get(i).getValueFromNanos(time, initial.valueAt(i), target.valueAt(i), velocity.valueAt(i));
		}
		return new Measurements(values);
	}

	/**
	 * Same per-component pattern as computeWidth, but it reads each component's velocity at the
	 * given time.
	 */
	public final Measurements computeOffset(long time, Measurements initial, Measurements target, Measurements velocity) {
		float[] values = new float[initial.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = this.animations.get(i).getVelocityFromNanos(time, initial.valueAt(i), target.valueAt(i), velocity.valueAt(i));
		}
		return new Measurements(values);
	}

	/**
	 * The end velocity of each component, which needs no time argument.
	 */
	public final Measurements computeMeasure(Measurements initial, Measurements target, Measurements velocity) {
		float[] values = new float[initial.size()];
		for (int i = 0; i < values.length; i++) {
			values[i] = this.animations.get(i).getEndVelocity(initial.valueAt(i), target.valueAt(i), velocity.valueAt(i));
		}
		return new Measurements(values);
	}
}
