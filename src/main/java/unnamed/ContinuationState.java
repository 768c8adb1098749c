/*
 * Saves suspension state for DevicePropertyRepository.load. resume stores the result in value,
 * sets the top bit of flags, and calls load again with this object so the suspended call
 * continues.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
    public int flags;
    public Object value;
    public final DevicePropertyRepository owner;

    public ContinuationState(final DevicePropertyRepository owner, final ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object resume(final Object o) {
        this.value = o;
        this.flags |= Integer.MIN_VALUE;
        return this.owner.load(this);
    }
}
