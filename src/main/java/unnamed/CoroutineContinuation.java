/*
 * Continuation frame for CoroutineLauncher.invokeCatching: on resume it stores the result, sets
 * the sign bit of label and calls invokeCatching again with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class CoroutineContinuation extends ContinuationImpl {
  public Throwable error;
  public int label;
  public Object result;

  public CoroutineContinuation(Continuation completion) { super(completion); }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return CoroutineLauncher.invokeCatching(null, null, null, this);
  }
}
