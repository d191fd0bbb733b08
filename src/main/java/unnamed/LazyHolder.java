package unnamed;

public final class LazyHolder implements ValueHolder {

	public final OffsetState lazyValue;

	public LazyHolder(int size) {
		// The CapacityInitializer receives size unchanged.
		lazyValue = StateFactory.lazyOf(new CapacityInitializer(size));
	}
}
