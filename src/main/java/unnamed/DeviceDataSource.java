package unnamed;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Where a device's raw data goes: its connection state (DataSourceConnected once connected), and
 * a suspending receive for each block of data.
 */
public abstract class DeviceDataSource {
    public final MutableStateFlow connectionState = StateFlowKt.MutableStateFlow(null);

    public abstract Object receive(byte[] data, Continuation continuation);
}
