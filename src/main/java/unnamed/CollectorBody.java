package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * The shape of the flow bodies the v5 use cases build (suspend lambdas on the flow's collector):
 * each runs its Kotlin body once, whose results go to the flow's collector.
 */
public abstract class CollectorBody extends SuspendLambda2 implements Function2 {
    private FlowCollector collector;
    private int label;

    protected CollectorBody(Continuation completion) {
        super(2, completion);
    }

    /** The same body for a new collection. */
    protected abstract CollectorBody copy(Continuation completion);

    /** Runs the body; its results go to transformer. */
    protected abstract Object run(Transformer transformer, Continuation continuation);

    @Override
    public Continuation create(Continuation completion, Object value) {
        CollectorBody body = copy(completion);
        body.collector = (FlowCollector) value;
        return body;
    }

    @Override
    public Object invoke(Object collector, Object completion) {
        return ((CollectorBody) create(collector, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            FlowCollector downstream = collector;
            Object state = run(downstream::emit, this);
            if (state == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return state;
        }
        return Unit.INSTANCE;
    }
}
