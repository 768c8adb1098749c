package unnamed;

public final class ContinuationImpl3 extends ContinuationImpl4 {
  public Object result;
  public int label;

  public SequenceIterator iterator;
  public final Machine owner;

  public ContinuationImpl3(Machine owner, ContinuationImpl4 completion) {
    this.owner = owner;
    super(completion);
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit of label before handing control to owner.process, following the Kotlin
    // coroutine state-machine convention.
    this.label |= Integer.MIN_VALUE;
    return owner.process(this);
  }
}
