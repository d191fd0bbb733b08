/*
 * Abstract base that stores a two-argument function given at construction.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public abstract class WrapperBase {
    public final Function2 source;

    public WrapperBase(final Function2 source) {
        this.source = source;
    }
}
