/*
 * Holds the state of a suspended call into owner.process: the last result, the label, and an
 * iterator saved across suspensions. Resuming stores the result and re-enters process with this
 * same frame.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationImpl3 extends ContinuationImpl {
  public Object result;
  public int label;

  public SequenceIterator iterator;
  public final Machine owner;

  public ContinuationImpl3(Machine owner, ContinuationImpl completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets only the top bit. The lower bits of label, which process reads to pick where to
    // continue, stay as they were.
    this.label |= Integer.MIN_VALUE;
    return owner.process(this);
  }
}
