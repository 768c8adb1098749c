package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * More developer-mode providers that read the screen's state (owner must be set before invoke
 * runs): 0 the firmware check's progress, 1 Clear all data's value (none), 2-5 the seal test and
 * B2P mode entries (enabled while a device is connected), 6 the seal test volume (the selection).
 */
public final class TargetBinder implements Function0 {
    public DebugMenuViewModel owner;
    public final int kind;

    public TargetBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                Object percent = owner.progress.getValue();
                return percent != null ? percent + "%" : Unit.INSTANCE;
            }
            case 2: case 3: case 4: case 5:
                return owner.connectionHandle.getConnectedDevice() != null;
            case 6: {
                Object volume = owner.selection.getValue();
                return volume != null ? volume : 0;
            }
            default:
                return Unit.INSTANCE;
        }
    }
}
