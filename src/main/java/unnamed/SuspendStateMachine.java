/*
 * Keeps the suspended state of DevicePropertyLookup.handle: the resumed value, a label, and
 * listState, count and index fields, which this class only holds. On resume it calls handle again
 * with a null first argument and itself.
 */
package unnamed;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendStateMachine extends ContinuationImpl {
    public final DevicePropertyLookup lookup;
    public ListState listState;
    public int count;
    public Object result;
    public int label;
    public int index;

    public SuspendStateMachine(DevicePropertyLookup devicePropertyLookup, Continuation continuation) {
        super(continuation);
        this.lookup = devicePropertyLookup;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.lookup.handle(null, this);
    }
}
