package unnamed;

import kotlin.coroutines.Continuation;

/** The flow body ScanFlowUseCase builds (a suspend lambda): the HRM timeout save of the request's device and state, whose result goes to the flow's collector. */
public final class HrmTimeoutCoroutine extends CollectorBody {
    private final ScanFlowUseCase useCase;
    private final BluetoothModeParam param;

    public HrmTimeoutCoroutine(ScanFlowUseCase useCase, BluetoothModeParam param, Continuation completion) {
        super(completion);
        this.useCase = useCase;
        this.param = param;
    }

    @Override
    protected CollectorBody copy(Continuation completion) {
        return new HrmTimeoutCoroutine(useCase, param, completion);
    }

    @Override
    protected Object run(Transformer transformer, Continuation continuation) {
        return HrmTimeoutCoroutineKt.runHrmTimeout(useCase, new ScanConfig(param.bluetoothAddress, param.mode), transformer, continuation);
    }
}
