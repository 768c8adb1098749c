/*
 * A ValueProvider that never returns a value: provide throws a ThrowableWrapper carrying message,
 * whatever number kind holds.
 */
package unnamed;

public final class ExceptionThrower implements ValueProvider {
    public final int kind;
    /**
     * Null unless set after construction; it is passed unchanged to the thrown wrapper.
     */
    public String message;

    public ExceptionThrower(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.ValueProvider
    public final Object provide() {
        switch (this.kind) {
            case 0:
                throw new ThrowableWrapper(this.message);
            case 1:
                throw new ThrowableWrapper(this.message);
            case 2:
                throw new ThrowableWrapper(this.message);
            case 3:
                throw new ThrowableWrapper(this.message);
            case 4:
                throw new ThrowableWrapper(this.message);
            default:
                throw new ThrowableWrapper(this.message);
        }
    }
}
