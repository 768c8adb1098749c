package unnamed;

import kotlin.coroutines.Continuation;

/** The flow body PairingFlowUseCase builds (a suspend lambda): the feature-list save, whose results go to the flow's collector. */
public final class FeatureListSyncCoroutine extends CollectorBody {
    private final PairingParam param;
    private final PairingFlowUseCase useCase;

    public FeatureListSyncCoroutine(PairingParam param, PairingFlowUseCase useCase, Continuation completion) {
        super(completion);
        this.param = param;
        this.useCase = useCase;
    }

    @Override
    protected CollectorBody copy(Continuation completion) {
        return new FeatureListSyncCoroutine(param, useCase, completion);
    }

    @Override
    protected Object run(Transformer transformer, Continuation continuation) {
        return FeatureListSyncCoroutineKt.syncFeatureList(useCase, param, transformer, continuation);
    }
}
