/*
 * Carries the resumption state for DevicePropertyRepository.requestInfo: invokeSuspend stores the
 * incoming result, sets the sign bit of label and calls requestInfo again with this same object.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AddressContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final DevicePropertyRepository owner;

    public AddressContinuation(DevicePropertyRepository devicePropertyRepository, ContinuationImpl continuation) {
        super(continuation);
        this.owner = devicePropertyRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.requestInfo(this);
    }
}
