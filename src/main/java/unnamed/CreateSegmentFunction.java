package unnamed;

import java.util.Objects;

public final class CreateSegmentFunction extends FunctionReferenceBase implements Invoker {

	/**
	 * One shared instance.
	 */
	public static final CreateSegmentFunction INSTANCE = new CreateSegmentFunction(2, ChannelSymbols.class, "createSegment", "createSegment(JLkotlinx/coroutines/channels/ChannelSegment;)Lkotlinx/coroutines/channels/ChannelSegment;", 1);

	@Override
	public final Object invoke(Object id, Object previous) {
		long segmentId = ((Number) id).longValue();
		Segment previousSegment = (Segment) previous;
		return new Segment(segmentId, previousSegment, Objects.requireNonNull(previousSegment.channel), 0);
	}

	public CreateSegmentFunction(int arity, Class owner, String name, String signature, int flags) {
		super(arity, owner, name, signature, flags);
	}
}
