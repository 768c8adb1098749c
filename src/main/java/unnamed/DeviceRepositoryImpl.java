package unnamed;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * The v5 device repository as DeviceEventHandler uses it: its session, with the address of the
 * device the session is for.
 */
public class DeviceRepositoryImpl {
    public final Session session = new Session();

    /** The repository's session: the address of its device, null while there is none. */
    public static final class Session {
        public final MutableStateFlow deviceAddress = StateFlowKt.MutableStateFlow(null);
    }
}
