package unnamed;

import kotlin.coroutines.Continuation;

/** The flow body StatusFlowUseCase builds (a suspend lambda): the location sync, whose results go to the flow's collector. */
public final class LocationSyncCoroutine extends CollectorBody {
    private final StatusFlowUseCase useCase;
    private final StatusParam param;

    public LocationSyncCoroutine(StatusFlowUseCase useCase, StatusParam param, Continuation completion) {
        super(completion);
        this.useCase = useCase;
        this.param = param;
    }

    @Override
    protected CollectorBody copy(Continuation completion) {
        return new LocationSyncCoroutine(useCase, param, completion);
    }

    @Override
    protected Object run(Transformer transformer, Continuation continuation) {
        return LocationSyncCoroutineKt.syncLocation(useCase, param, transformer, continuation);
    }
}
