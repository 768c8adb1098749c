/*
 * Bound two-argument function whose kind picks the action. Kind 0 renders the receiver's content
 * with the composer and change flags; other kinds launch a controller task on the controller's
 * scope.
 */
package unnamed;

import kotlin.jvm.functions.Function2;

public final class SuspendAction extends BoundReference implements Function2 {
    public final int kind;

    public SuspendAction(int arity, Object receiver, Class owner, String name, String signature, int flags, int kind) {
        super(arity, flags, owner, receiver, name, signature);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        Object unit = UnitResult.INSTANCE;
        Object obj = this.receiver;
        switch (kind) {
            case 0: {
                Composer2 composer = (Composer2) p0;
                // The change flags arrive boxed as a Number and are unboxed before the call.
                int changed = ((Number) p1).intValue();
                ((Config) obj).renderContent(changed, composer);
                return unit;
            }
            case 1: {
                long j = ((PackedValue) p0).packed;
                SuspendContinuation continuation = (SuspendContinuation) p1;
                ScopedController controller = (ScopedController) obj;
                // Launches the task and returns Unit at once, without waiting and without using
                // the continuation. Kind 1 passes 2 as the task's last argument; other kinds pass
                // 1.
                CoroutineLauncher.launch(controller.scopeOwner.getScope(), null, null, new ControllerTask(controller, j, null, 2), 3);
                return unit;
            }
            default: {
                long j = ((PackedValue) p0).packed;
                SuspendContinuation continuation = (SuspendContinuation) p1;
                ScopedController controller2 = (ScopedController) obj;
                CoroutineLauncher.launch(controller2.scopeOwner.getScope(), null, null, new ControllerTask(controller2, j, null, 1), 3);
                return unit;
            }
        }
    }
}
