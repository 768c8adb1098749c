package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The developer-mode entries' enabled and value providers that read the screen's state (owner must
 * be set before invoke runs); kind selects which. The first provider of an entry that acts on a
 * device is enabled while a device is connected; the CHECK entries' values are their stored flags.
 */
public final class ValueBinder implements Function0 {
    public DebugMenuViewModel owner;
    public final int kind;

    public ValueBinder(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Acme DEBUG (the command console), the EndCall, tone and capability tests, the
            // certificate and challenge requests, the education cards and the firmware check
            case 0: case 1: case 3: case 5: case 7: case 9: case 12: case 14: case 18: case 20: case 21: case 23: case 25:
                return owner.connectionHandle.getConnectedDevice() != null;
            // Check Tempo Access: the server check's state (-1 unreachable, 1 reachable, 2 running)
            case 10:
                Object state = owner.currentState.getValue();
                return state != null ? state : Unit.INSTANCE;
            // Analytics on log only
            case 17:
                return owner.loggingFlag.getValue();
            // Allow Landscape (large screens only)
            case 26:
                return owner.container.preferences.getBoolean("key_debug_allow_landscape", false);
            // Persist Fake Device
            case 27:
                return owner.container.preferences.getBoolean("key_debug_persist_fake_device", false);
            // Check App Update
            case 28:
                return Boolean.TRUE;
            case 29:
                return owner.fragment != null && owner.fragment.getAppContext() != null && EnumEntriesFactory.hasAppUpdate(owner.fragment.getAppContext());
            // the device tests' and new analytics' values: nothing shown
            default:
                return Unit.INSTANCE;
        }
    }
}
