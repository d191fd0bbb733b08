/*
 * Inset source that forwards each of its four getters to another InsetSource held in Compose
 * snapshot state. Each call reads the state afresh, so every getter uses whichever source the
 * state holds at that moment. Under the structural equality policy, storing a source equal to the
 * current one does not count as a change.
 */
package unnamed;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public final class LazyDelegate implements InsetSource {
    public final MutableState state;

    public LazyDelegate(InsetSource insetSource) {
        this.state = SnapshotStateKt.mutableStateOf(insetSource, SnapshotStateKt.structuralEqualityPolicy());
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
