package unnamed;

import kotlin.jvm.internal.Lambda;

public final class StateSetter extends Lambda implements Callback {
    public final int kind;
    public final ChangeState owner;

    public StateSetter(ChangeState owner, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        // Kind 0 always stores the value and returns true. Other kinds store it only while its
        // node is attached and then return false.
        switch (kind) {
            case 0:
                owner.current = (TrackedValue) value;
                return Boolean.TRUE;
            default: {
                ValueProvider other = (ValueProvider) value;
                // A detached node leaves current unchanged and returns true.
                if (((BaseListener) other).node.isAttached) {
                    owner.current = other;
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            }
        }
    }
}
