/*
 * Base for a coroutine that is also its own job and scope. It links to the parent job found in the
 * given context, then stores a context that includes itself. Resuming turns a failed result into a
 * FailedState and tries to complete the job. On completion it calls handleOnCancelled or
 * onCompleted, both empty hooks that subclasses may override.
 */
package unnamed;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.CoroutineScope;

public abstract class ScopedCoroutine extends JobSupportBase implements Resumable, CoroutineScope {
  public final CoroutineContextMap context;

  public ScopedCoroutine(CoroutineContextMap context, boolean active) {
    super(active);
    // The parent job from the context, if any, is linked before this coroutine is exposed.
    Job job = (Job) context.get(ContextKeys.JOB_KEY);
    this.initParentJob(job);

    // Adding this to the context makes this coroutine the job seen by code running in it.
    this.context = context.plus(this);
  }

  @Override
  public final String nameString() {
    return this.getClass().getSimpleName().concat(" was cancelled");
  }

  @Override
  public final void handleException(CallFailure exception) {
    Checks.handleCoroutineException(this.context, exception);
  }

  @Override
  public final void onCompletionInternal(Object state) {
    if (state instanceof FailedState) {
      FailedState fail = (FailedState) state;
      // The flag passed on is true when the failure's handled updater reads 1.
      this.handleOnCancelled(fail.cause, FailedState.handledUpdater.get(fail) == 1);
    } else {
      this.onCompleted(state);
    }
  }

  @Override
  public final void resumeWith(Object result) {
    Throwable throwable = ResultValues.exceptionOrNull(result);
    Object finalResult;
    if (throwable != null) {
      // An exception carried in the result becomes a FailedState that is not yet marked handled.
      finalResult = new FailedState(throwable, false);
    } else {
      finalResult = result;
    }

    Object y = this.tryComplete(finalResult);
    // afterResume gets the state that tryComplete produced, and is skipped when that state is
    // WAITING.
    if (y != JobStates.WAITING) {
      this.afterResume(y);
    }
  }

  public void handleOnCancelled(Throwable exception, boolean isHandled) {
  }

  public void onCompleted(Object state) {
  }

  @Override
  public final CoroutineContextMap getContext() {
    return this.context;
  }

  @Override
  public final CoroutineContextMap getCoroutineContext() {
    return this.context;
  }
}
