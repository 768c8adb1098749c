package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An action the seal test screen dispatches to its presenter, which sets target. Kind 28: the test
 * stops (the screen stops or reports completion).
 */
public final class StateAction implements Function0 {
    public final int kind;
    public ConnectionStatePresenter target;

    public StateAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 28:
                target.stopTest();
                break;
        }
        return Unit.INSTANCE;
    }
}
