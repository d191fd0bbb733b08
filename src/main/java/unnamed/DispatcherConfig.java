// The initializer of VideoDecoder.sharedDispatcher (kind 15).
package unnamed;

import kotlin.jvm.functions.Function0;

public final class DispatcherConfig implements Function0 {
	public final byte kind;

	public DispatcherConfig(byte kind) {
		this.kind = kind;
	}

	@Override
	public final Object invoke() {
		throw new UnsupportedOperationException("video");
	}
}
