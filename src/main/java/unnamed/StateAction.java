package unnamed;

import kotlin.Unit;

/**
 * An action the seal test screen dispatches to its presenter, which sets target. Kind 28: the test
 * stops (the screen stops or reports completion).
 */
public final class StateAction implements Computable {
    public final int kind;
    public ConnectionStatePresenter target;

    public StateAction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object compute() {
        switch (kind) {
            case 28:
                target.stopTest();
                break;
        }
        return Unit.INSTANCE;
    }
}
