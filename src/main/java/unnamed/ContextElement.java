/*
 * Holds a kind number and acts as one element of a context set. fold applies the operation once,
 * to the initial value and this element. get, minusKey and plus pass this element and the key or
 * set to ButtonModeUtils. All three of those work the same for every kind, so getKey is the only
 * method whose result depends on kind.
 */
package unnamed;

public final class ContextElement implements Resolvable, Key {
    public final int kind;
    /**
     * Shared key object, built from Logger2 with argument 12, that getKey returns for kind 0.
     */
    public static final Logger2 KEY = new Logger2(12);

    public static final ContextElement ONE = new ContextElement(1);

    public static final ContextElement TWO = new ContextElement(2);

    public ContextElement(int kind) {
        this.kind = kind;
    }

    /**
     * Every branch makes the same single call, so no kind adds or skips elements while folding.
     */
    @Override
    public final Object fold(PairFunction operation, Object initial) {
        switch (this.kind) {
            case 0:
                return operation.apply(initial, this);
            case 1:
                return operation.apply(initial, this);
            default:
                return operation.apply(initial, this);
        }
    }

    @Override
    public final Resolvable get(Key key) {
        switch (this.kind) {
            case 0:
                return ButtonModeUtils.getElement(this, key);
            case 1:
                return ButtonModeUtils.getElement(this, key);
            default:
                return ButtonModeUtils.getElement(this, key);
        }
    }

    @Override
    public final ContextSet minusKey(Key key) {
        switch (this.kind) {
            case 0:
                return ButtonModeUtils.minusKey(this, key);
            case 1:
                return ButtonModeUtils.minusKey(this, key);
            default:
                return ButtonModeUtils.minusKey(this, key);
        }
    }

    @Override
    public final ContextSet plus(ContextSet other) {
        switch (this.kind) {
            case 0:
                return ButtonModeUtils.plusContext(this, other);
            case 1:
                return ButtonModeUtils.plusContext(this, other);
            default:
                return ButtonModeUtils.plusContext(this, other);
        }
    }

    /**
     * Kind 0 returns the shared KEY and kind 1 returns ONE, so every kind-1 element answers with
     * the ONE instance, not with itself. Kind 2 and any other kind return the element itself, so
     * TWO is its own key.
     */
    @Override
    public final Key getKey() {
        switch (this.kind) {
            case 0:
                return KEY;
            case 1:
                return ONE;
            default:
                return this;
        }
    }
}
