/*
 * Kotlin function-reference object for ChannelSymbols.createSegment, usable as a two-argument
 * function that builds the next ChannelSegment from an id and its predecessor.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlinx.coroutines.channels.ChannelSegment;
import kotlinx.coroutines.internal.Segment;
import java.util.Objects;

public final class CreateSegmentFunction extends FunctionReferenceImpl implements Function2 {

	/**
	 * Shared instance. The arity 2 and the name and signature strings describe the referenced
	 * function for reflection.
	 */
	public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction(2, ChannelSymbols.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

	@Override
	public final Object invoke(Object id, Object previous) {
		// The id arrives boxed as a Number. The previous segment must be a ChannelSegment whose
		// channel is non-null, or requireNonNull throws, and the new segment joins that same
		// channel.
		long segmentId = ((Number) id).longValue();
		Segment previousSegment = (Segment) previous;
		return new ChannelSegment(segmentId, (ChannelSegment) previousSegment, Objects.requireNonNull(((ChannelSegment) previousSegment).getChannel()), 0);
	}

	public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
		super(arity, owner, name, signature, flags);
	}
}
