package unnamed;

public final class BooleanOption extends InteractiveNode {

	public boolean enabled;

	/**
	 * Publishes the current enabled value on every apply call.
	 */
	@Override
	public final void apply(PropertyReceiver receiver) {
		boolean enabled = this.enabled;
		receiver.set(PropertyKeys.BOOLEAN_STATE, enabled);
	}

	public BooleanOption(Interactions interactions, Indicator indicator, boolean active, boolean interactive, String label, NodeRole role, Callback onClick) {
		super(interactions, indicator, active, interactive, label, role, onClick);
	}
}
