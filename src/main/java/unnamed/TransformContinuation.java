package unnamed;

public final class TransformContinuation extends ContinuationImpl4 {
   public Source inputs;
   public Computable spec;
   public float scale;
   public Object result;
   public int stateBits;
   public final AnimatableState owner;

   public TransformContinuation(AnimatableState owner, ContinuationImpl4 completion) {
      this.owner = owner;
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.stateBits |= 0x80000000;
      // Re-enters animateToZero after setting the sign bit. The state is carried in this
      // continuation, so the arguments are null.
      return owner.animateToZero(null, null, this);
   }
}
