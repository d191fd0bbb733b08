/*
 * Runs a saved list of init callbacks in one pass. With mode 1, each callback's loadedState is set
 * to true and its holder gets a BoolValue(true). With any other mode, each holder is set to
 * TextPaintKt.DEFAULT_VALUE and loadedState is left alone.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public final class InitCallbackRunner implements Runnable {
    public final ArrayList callbacks;
    public final byte mode;

    public InitCallbackRunner(final List list, final int mode, final Throwable throwable) {
        Utils.checkNotNull(list, "initCallbacks cannot be null");
        // Copies the list at construction, so later changes to the caller's list do not change
        // which callbacks run.
        this.callbacks = new ArrayList<>(list);
        // Narrowed to a byte, so values outside -128..127 wrap: 257 becomes 1 and takes the loaded
        // branch.
        this.mode = (byte) mode;
    }

    @Override
    public final void run() {
        final ArrayList callbacks = this.callbacks;
        final int size = callbacks.size();
        int i = 0;
        if (this.mode != 1) {
            for (; i < size; ++i) {
                ((InitCallback) callbacks.get(i)).holder.setValue(TextPaintKt.DEFAULT_VALUE);
            }
        }
        else {
            for (; i < size; ++i) {
                final InitCallback initCallback = (InitCallback) callbacks.get(i);
                initCallback.loadedState.setValue(Boolean.TRUE);
                initCallback.holder.setValue(new BoolValue(true));
            }
        }
    }
}
