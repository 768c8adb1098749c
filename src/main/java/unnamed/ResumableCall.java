package unnamed;

public final class ResumableCall extends ContinuationImpl4 {
    public Object result;
    public int label;
    public final Emitter owner;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The top bit of label is set before run is re-entered with this same call object.
        label |= 0x80000000;
        return owner.run(this);
    }

    public ResumableCall(Emitter owner, ContinuationImpl4 continuation) {
        super(continuation);
        this.owner = owner;
    }
}
