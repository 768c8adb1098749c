/*
 * Coroutine context element whose mode fixes getFraction: mode 0 gives 0 and any other mode gives
 * 1. Combining, key lookup, folding and key removal take the same path in both branches. Each
 * delegates to ButtonModeUtils with this element, or folds it in directly. The shared instance
 * uses mode 0.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ModeSelector implements DurationScale {
    public static final ModeSelector instance = new ModeSelector(0);

    public final int mode;

    public ModeSelector(int mode) {
        this.mode = mode;
    }

    @Override
    public final CoroutineContext applyTo(CoroutineContext other) {
        switch (mode) {
            case 0:
                return ButtonModeUtils.combineContext(this, other);
            default:
                return ButtonModeUtils.combineContext(this, other);
        }
    }

    @Override
    public final ContextElement applyFlow(ContextKey flow) {
        switch (mode) {
            case 0:
                return ButtonModeUtils.getElement(this, flow);
            default:
                return ButtonModeUtils.getElement(this, flow);
        }
    }

    @Override
    public final Object fold(Function2 pw, Object obj) {
        switch (mode) {
            case 0:
                // The accumulator is passed first, then this element, matching a single-element
                // fold.
                return pw.invoke(obj, this);
            default:
                return pw.invoke(obj, this);
        }
    }

    @Override
    public final CoroutineContext mapOrFlatten(ContextKey indicator) {
        switch (mode) {
            case 0:
                return ButtonModeUtils.removeKey(this, indicator);
            default:
                return ButtonModeUtils.removeKey(this, indicator);
        }
    }

    @Override
    public final float getFraction() {
        switch (mode) {
            case 0:
                // For example, instance returns 0 here, while new ModeSelector(3) returns 1f.
                return 0;
            default:
                return 1f;
        }
    }
}
