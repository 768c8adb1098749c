package unnamed;

public final class ContinuationState extends ContinuationImpl4 {
    public int flags;
    public Object value;
    public final DevicePropertyRepository owner;

    public ContinuationState(final DevicePropertyRepository owner, final ContinuationImpl4 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object resume(final Object o) {
        this.value = o;
        // The result is stored and the top bit of flags set before load is re-entered with this
        // object.
        this.flags |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
