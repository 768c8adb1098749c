/*
 * Continuation frame for GattDataReceiver.processReceivedData: on resume it saves the result, sets
 * the sign bit of label and re-enters processReceivedData on owner with this frame.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FlowCollectorContinuation extends ContinuationImpl {
  public int label;
  public Object result;
  public final GattDataReceiver owner;

  public FlowCollectorContinuation(GattDataReceiver receiver, Continuation completion) {
    super(completion);
    this.owner = receiver;
  }

  @Override
  public final Object invokeSuspend(Object obj) {
    this.result = obj;
    this.label |= Integer.MIN_VALUE;
    return this.owner.processReceivedData(null, this);
  }
}
