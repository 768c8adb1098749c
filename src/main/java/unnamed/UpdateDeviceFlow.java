package unnamed;

import kotlin.coroutines.Continuation;

/** The flow body of AuthUseCase (a suspend lambda): clears the request's device's AUTHENTICATED flag; the result goes to the flow's collector. */
public final class UpdateDeviceFlow extends CollectorBody {
    private final AuthRequest request;
    private final AuthUseCase useCase;

    public UpdateDeviceFlow(AuthRequest request, AuthUseCase useCase, Continuation completion) {
        super(completion);
        this.request = request;
        this.useCase = useCase;
    }

    @Override
    protected CollectorBody copy(Continuation completion) {
        return new UpdateDeviceFlow(request, useCase, completion);
    }

    @Override
    protected Object run(Transformer transformer, Continuation continuation) {
        return AuthenticatedCoroutineKt.authenticate(useCase, request, transformer, continuation);
    }
}
