package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/** The flow body PairingFlowUseCase builds (a suspend lambda): the feature-list save, whose results go to the flow's collector. */
public final class FeatureListSyncCoroutine extends SuspendLambda2 implements Function2 {
    private final PairingFlowUseCase useCase;
    private final PairingParam param;
    private FlowCollector collector;
    private int label;

    public FeatureListSyncCoroutine(PairingParam param, PairingFlowUseCase useCase, Continuation completion) {
        super(2, completion);
        this.useCase = useCase;
        this.param = param;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        FeatureListSyncCoroutine coroutine = new FeatureListSyncCoroutine(param, useCase, completion);
        coroutine.collector = (FlowCollector) value;
        return coroutine;
    }

    @Override
    public Object invoke(Object collector, Object completion) {
        return ((FeatureListSyncCoroutine) create(collector, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            FlowCollector downstream = collector;
            Transformer transformer = downstream::emit;
            Object state = FeatureListSyncCoroutineKt.syncFeatureList(useCase, param, transformer, this);
            if (state == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return state;
        }
        return Unit.INSTANCE;
    }
}
