package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/** The flow body StatusFlowUseCase builds (a suspend lambda): the location sync, whose results go to the flow's collector. */
public final class LocationSyncCoroutine extends SuspendLambda2 implements Function2 {
    private final StatusFlowUseCase useCase;
    private final StatusParam param;
    private FlowCollector collector;
    private int label;

    public LocationSyncCoroutine(StatusFlowUseCase useCase, StatusParam param, Continuation completion) {
        super(2, completion);
        this.useCase = useCase;
        this.param = param;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        LocationSyncCoroutine coroutine = new LocationSyncCoroutine(useCase, param, completion);
        coroutine.collector = (FlowCollector) value;
        return coroutine;
    }

    @Override
    public Object invoke(Object collector, Object completion) {
        return ((LocationSyncCoroutine) create(collector, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            FlowCollector downstream = collector;
            Transformer transformer = downstream::emit;
            Object state = LocationSyncCoroutineKt.syncLocation(useCase, param, transformer, this);
            if (state == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return state;
        }
        return Unit.INSTANCE;
    }
}
