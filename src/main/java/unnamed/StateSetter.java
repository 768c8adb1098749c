/*
 * One-argument callback that records a value into a shared ObjectRef and returns a Boolean. Kind 0
 * stores every value as a TrackedValue and returns true. Any other kind stores a ValueProvider
 * only when its node is attached, returning false in that case and true for unattached ones, which
 * are left unrecorded.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class StateSetter extends Lambda implements Function1 {
    public final int kind;
    public final Ref.ObjectRef owner;

    public StateSetter(Ref.ObjectRef owner, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                owner.element = (TrackedValue) value;
                return Boolean.TRUE;
            default: {
                ValueProvider other = (ValueProvider) value;
                if (((BaseListener) other).node.isAttached) {
                    owner.element = other;
                    return Boolean.FALSE;
                }
                return Boolean.TRUE;
            }
        }
    }
}
