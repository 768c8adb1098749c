package unnamed;

import java.lang.invoke.VarHandle;

/**
 * Runnable whose kind selects the action. Kind 0 posts one kind-2 PostedAction to every
 * ComposeScopeRef in the shared activeRefs buffer; other kinds only read a static value.
 */
public final class DispatchRunnable2 implements Runnable {
    public final int kind;
    public DispatchRunnable2(int kind) {
        this.kind = kind;
    }
    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ComposeScopeRef owner;
                ObjectBuffer composeScopeRefSet = ComposeScopeRef.activeRefs;
                // Locking activeRefs keeps content and size consistent during the loop. Size is
                // read once, so only the first size slots are visited and any spare capacity is
                // ignored.
                synchronized (composeScopeRefSet) {
                    Object[] composeScopeRefArr = composeScopeRefSet.content;
                    int compsoeScopeRefSize = composeScopeRefSet.size;
                    for (int i = 0; i < compsoeScopeRefSize; i += 1) {
                        owner = (ComposeScopeRef) composeScopeRefArr[i];
                        Runnable action = new PostedAction(2);
                        ((PostedAction) action).target = owner;
                        VarHandle.storeStoreFence();
                        owner.post(action);
                    }
                    return;
                }
            default:
                int DEFAULT_VALUE = OnboardingRouter.INITIAL_STEP;
                return;
        }
    }
}
