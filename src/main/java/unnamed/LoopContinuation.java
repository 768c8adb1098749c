/*
 * Continuation state for resuming a suspended flingAbsorb call on its controller.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoopContinuation extends ContinuationImpl {

  public final OverscrollController owner;

  public Object value;

  public long result;

  public int label;

  public LoopContinuation(OverscrollController overscrollController, ContinuationImpl parent) {
    super(parent);
    owner = overscrollController;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.value = result;
    // Setting the top bit of label marks this continuation as resuming when flingAbsorb is entered
    // again with this object.
    label |= Integer.MIN_VALUE;
    // The call is made again with zero and null; the progress comes from the fields saved in this
    // continuation.
    return owner.flingAbsorb(
      0L,
      null,
      this
    );
  }
}
