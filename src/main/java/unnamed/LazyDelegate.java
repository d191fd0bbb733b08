package unnamed;

/**
 * Every getter reads the state's current InsetSource on each call. Results follow whichever source
 * the state holds at that moment.
 */
public final class LazyDelegate implements InsetSource {
    public final OffsetState state;

    public LazyDelegate(InsetSource insetSource) {
        this.state = StateFactory.create(insetSource);
    }

    @Override
    public final int getTop(Density density) {
        return ((InsetSource) this.state.getValue()).getTop(density);
    }

    @Override
    public final int getBottom(Density density) {
        return ((InsetSource) this.state.getValue()).getBottom(density);
    }

    @Override
    public final int getLeft(Density density, LayoutDirection layoutDirection) {
        return ((InsetSource) this.state.getValue()).getLeft(density, layoutDirection);
    }

    @Override
    public final int getRight(Density density, LayoutDirection layoutDirection) {
        return ((InsetSource) this.state.getValue()).getRight(density, layoutDirection);
    }
}
