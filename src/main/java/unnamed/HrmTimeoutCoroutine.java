package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/** The flow body ScanFlowUseCase builds (a suspend lambda): the HRM timeout save of the request's device and state, whose result goes to the flow's collector. */
public final class HrmTimeoutCoroutine extends SuspendLambda2 implements Function2 {
    private final ScanFlowUseCase useCase;
    private final BluetoothModeParam param;
    private FlowCollector collector;
    private int label;

    public HrmTimeoutCoroutine(ScanFlowUseCase useCase, BluetoothModeParam param, Continuation completion) {
        super(2, completion);
        this.useCase = useCase;
        this.param = param;
    }

    @Override
    public Continuation create(Continuation completion, Object value) {
        HrmTimeoutCoroutine coroutine = new HrmTimeoutCoroutine(useCase, param, completion);
        coroutine.collector = (FlowCollector) value;
        return coroutine;
    }

    @Override
    public Object invoke(Object collector, Object completion) {
        return ((HrmTimeoutCoroutine) create(collector, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            FlowCollector downstream = collector;
            Transformer transformer = downstream::emit;
            Object state = HrmTimeoutCoroutineKt.runHrmTimeout(useCase, new ScanConfig(param.bluetoothAddress, param.mode), transformer, this);
            if (state == IntrinsicsKt.getCOROUTINE_SUSPENDED()) return state;
        }
        return Unit.INSTANCE;
    }
}
