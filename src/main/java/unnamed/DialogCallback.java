package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The heart-rate warning dialog's callback (kind 1, host: the screen that shows it): once it closes
 * the screen drops it, so a later warning makes a new one.
 */
public final class DialogCallback implements Function1 {
    public final int kind;
    public BaseUpdateActivity host;

    public DialogCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object confirmed) {
        host.stateHolder = null;
        return Unit.INSTANCE;
    }
}
