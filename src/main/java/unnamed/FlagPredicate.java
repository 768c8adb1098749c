/*
 * Maps a kind number to one work constraint flag: 0 reads requiresCharging, 1 reads
 * requiresBatteryNotLow, and any other value reads requiresStorageNotLow, with getSlot returning a
 * fixed number for each of those three cases.
 */
package unnamed;

import kotlinx.coroutines.flow.FlowKt;

public final class FlagPredicate implements Mapper {
    public final int kind;
    public Delegate state;

    public FlagPredicate(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.Mapper
    public final CallbackFlowProducer produceFlow(FlowScope scope) {
        // Each call builds a new cold flow whose body is a DeviceTaskCoroutine over this instance,
        // with tag 3.
        return FlowKt.flow(new DeviceTaskCoroutine(this, null, 3));
    }

    @Override // unnamed.Mapper
    public final boolean isEnabled(WorkInfoRecord workInfoRecord) {
        switch (this.kind) {
            case 0:
                return workInfoRecord.constraints.requiresCharging;
            case 1:
                return workInfoRecord.constraints.requiresBatteryNotLow;
            default:
                return workInfoRecord.constraints.requiresStorageNotLow;
        }
    }

    public final int getSlot() {
        switch (this.kind) {
            case 0:
                return 6;
            case 1:
                return 5;
            default:
                return 9;
        }
    }

    /**
     * Each branch unboxes obj as a Boolean, so null throws NullPointerException and a non-Boolean
     * throws ClassCastException; the result is true when the flag is false.
     */
    public final boolean isFalse(Object obj) {
        boolean z;
        switch (this.kind) {
            case 0:
                z = ((Boolean) obj).booleanValue();
                break;
            case 1:
                z = ((Boolean) obj).booleanValue();
                break;
            default:
                z = ((Boolean) obj).booleanValue();
                break;
        }
        return !z;
    }
}
