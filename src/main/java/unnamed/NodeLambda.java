// The lazy descriptor builder of an AttachableBinding (the library code is not identified).
package unnamed;

import kotlin.jvm.functions.Function0;

public final class NodeLambda implements Function0 {
	/**
	 * The binding passed in at construction. The kind byte is not kept.
	 */
	public final AttachableBinding binding;

	/** Kind 3 (the descriptor) is the only kind built. */
	public NodeLambda(AttachableBinding binding, byte kind) {
		this.binding = binding;
	}

	@Override
	public final Object invoke() {
		throw new UnsupportedOperationException("library copy: binding descriptor");
	}
}
