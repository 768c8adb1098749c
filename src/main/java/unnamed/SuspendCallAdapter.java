/*
 * Adapts service calls by mode. Mode 0 returns the call adapter's result directly. Every other
 * mode treats the last argument as the caller's continuation. It enqueues the adapted call and
 * returns either a result or the suspended marker until the callback resumes the continuation.
 */
package unnamed;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.Continuation;
import java.lang.invoke.VarHandle;

public final class SuspendCallAdapter extends ServiceMethod {
  public CallAdapter callAdapter;
  public final int mode;
  public SuspendCallAdapter(
      RequestFactory retrofit,
      CallFactory responseType,
      ResponseConverter exec, int mode) {
    super(retrofit, responseType, exec);
    this.mode = mode;
  }

  @Override
  public final Object adapt(final ServiceCall call, Object[] args) {
    switch (mode) {
      case 0:
        return callAdapter.adapt(call);
      case 1:
      default:
        Call network = (Call) callAdapter.adapt(call);
        // The caller's continuation must be the final argument.
        Continuation continuation = (Continuation) args[args.length - 1];
        try {
          CancellableContinuation response = new CancellableContinuation(1, AppFlags.intercepted(continuation));
          response.initCancellability();
          // Cancelling the coroutine cancels the network call through CallCancellation.
          response.invokeOnCancellation(new CallCancellation(network, 2));
          ContinuationCallback callback = new ContinuationCallback(1);
          callback.continuation = response;
          // The fence publishes the continuation field before the callback is handed to enqueue.
          VarHandle.storeStoreFence();
          network.enqueue(callback);
          Object result = response.getResult();
          CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
          return result;
        } catch (Exception apiFail) {
          // Failures are routed through rethrowAfterSuspend with the original continuation.
          return ContextDrawables.rethrowAfterSuspend(apiFail, continuation);
        }
    }
  }
}
