package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * R8 merged several small lambdas into this one class; kind says which one runs. Kinds join as
 * their callers do: 2 is CompanionDeviceRegistry's test for a pending entry equal to key.
 */
public final class CountedAction implements Function1<Object, Object> {
    public final int kind;
    public Object key;

    public CountedAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object item) {
        switch (kind) {
            case 2:
                return Checks.areEqual(item, key);
            default:
                throw new IllegalStateException("lambda kind " + kind + " has not joined yet");
        }
    }
}
