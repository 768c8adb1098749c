/*
 * Shared function reference standing for SemaphoreSupport.createSegment. Invoking it builds a new
 * segment from a numeric id and the previous segment.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class SemaphoreSegmentFactory extends FunctionReference implements Function2 {
    public static final SemaphoreSegmentFactory createSegmentRef = new SemaphoreSegmentFactory(2, SemaphoreSupport.class, "createSegment",
            "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);

    @Override
    public final Object invoke(Object id, Object prev) {
        // The id must be a Number; it is unboxed to a long and passed on with 0 as the third
        // constructor argument.
        long l = ((Number) id).longValue();
        SemaphoreSegment previous = (SemaphoreSegment) prev;
        int i = SemaphoreSupport.SEGMENT_SIZE;
        return new SemaphoreSegment(l, previous, 0);
    }

    public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
