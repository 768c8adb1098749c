/*
 * Keeps the suspended state of DeviceTaskOwner.snapToTarget between resumptions. Resuming stores
 * the result, sets the top bit of label and re-enters snapToTarget with this object, which
 * continues from the saved label.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SnapToTargetContinuation extends ContinuationImpl {
    public final DeviceTaskOwner owner;
    public int label;
    public Object result;
    public SnapToTargetContinuation(final DeviceTaskOwner deviceTaskOwner, final ContinuationImpl wrapper) {
        super(wrapper);
        this.owner = deviceTaskOwner;
    }

    @Override
    public final Object invokeSuspend(Object object) {
        this.result = object;
        // By Kotlin coroutine convention the top bit marks a resumption rather than a fresh call.
        this.label |= Integer.MIN_VALUE;
        return DeviceTaskOwner.snapToTarget(this.owner, null, null, this);
    }
}
