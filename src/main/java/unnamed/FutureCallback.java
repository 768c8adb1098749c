/*
 * Bridges request callbacks to a PendingFuture, which must be assigned before either callback
 * runs; variant chooses how a response completes it.
 */
package unnamed;

public final class FutureCallback implements ResultCallback2 {
    public final int variant;
    public PendingFuture future;

    public FutureCallback(int variant) {
        this.variant = variant;
    }
    
    @Override
    public final void onFailure(RequestCall call, Throwable throwable) {
        switch(this.variant) {
            case 1:
                future.completeExceptionally(throwable);
                break;
            default:
                future.completeExceptionally(throwable);
        }
    }
    
    @Override
    public final void onResponse(RequestCall call, ResponseWrapper response) {
        boolean successful;
        switch(this.variant) {
            // Variant 0 completes with the response body only when the result reports success,
            // otherwise with a CallFailure wrapping the response; any other variant completes with
            // the whole response, success or not.
            case 0:
                successful = response.result.isSuccessful();
                if (successful) {
                    this.future.complete(response.body);
                } else {
                    this.future.completeExceptionally(new CallFailure(response));
                }
                break;
            default:
                this.future.complete(response);
        }
    }
}
