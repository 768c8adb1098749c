/*
 * Context element keyed by MetadataDecoderFactory.DEFAULT whose onError neither logs nor rethrows.
 */
package unnamed;

/**
 * Error handler that ignores every error it receives.
 */
public final class NoOpCancelHandler extends AbstractContextElement implements ErrorHandler {

    public NoOpCancelHandler () {
        super(0);
        this.key = MetadataDecoderFactory.DEFAULT;
        // _preHandler refers to this same instance from construction onward.
        this._preHandler = this;
    }

    private volatile Object _preHandler;

    @Override
    public final void onError(ExecutionContext lockedDispatcher, Throwable error) {
    }
}
