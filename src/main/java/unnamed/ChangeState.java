package unnamed;

/** Kotlin's Ref.ObjectRef under this name: one mutable value shared with a lambda. */
public final class ChangeState {
    public final int kind;
    public Object value;

    public ChangeState(int kind) {
        this.kind = kind;
    }
}
