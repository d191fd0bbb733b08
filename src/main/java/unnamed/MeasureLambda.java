// LazyLayout's subcompose measure lambda: measures through the lazy measure policy with the item content factory.
package unnamed;

import androidx.compose.ui.layout.MeasurePolicy;

import kotlin.jvm.functions.Function2;

/**
 * Bundles the item content factory and the measure policy into a two-argument function of scope
 * and constraints, the shape a subcompose layout's measure block takes.
 */
public final class MeasureLambda implements Function2 {
	public final ItemContentFactory factory;
	public final MeasurePolicy measurePolicy;

	/** Kind 10 (LazyLayout's measure) is the only kind built. */
	public MeasureLambda(ItemContentFactory factory, MeasurePolicy measurePolicy, byte kind) {
		this.factory = factory;
		this.measurePolicy = measurePolicy;
	}

	@Override
	public final Object invoke(Object scope, Object constraints) {
		throw new UnsupportedOperationException("library copy: lazy layout measure");
	}
}
