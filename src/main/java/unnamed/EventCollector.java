package unnamed;


import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * R8-merged flow collector; kind says whose (kind 5 the command console, below; the connect guide's kind 6 is UiEventHandler kind 6). Kind 15: the sharing reconnect view model (owner)
 * follows the connection manager's state changes of the device with the shared address. Connected
 * or active, the device is back (connectionState); an event with a failure reason ends the attempt
 * (failedState).
 */
public final class EventCollector implements FlowCollector<Object> {
    public final int kind;
    public Object owner;

    public EventCollector(int kind) {
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation<? super Unit> continuation) {
        if (kind == 5) {
            // Kind 5: the command console's view model (owner) waits (loading) while the
            // connection manager reports its device neither connected nor active.
            CommandViewModel viewModel = (CommandViewModel) owner;
            StateChangeEvent event = (StateChangeEvent) value;
            viewModel.mutableLoading.setValue(!(event.state == ConnectionState.CONNECTED || event.state == ConnectionState.ACTIVE));
            return Unit.INSTANCE;
        }
        ReconnectViewModel viewModel = (ReconnectViewModel) owner;
        StateChangeEvent event = (StateChangeEvent) value;
        BeatsDeviceApi device = event.device;
        if (device != null && Intrinsics.areEqual(device.getBluetoothAddress(), viewModel.settings.getSharedAddress())) {
            if (event.state == ConnectionState.CONNECTED || event.state == ConnectionState.ACTIVE) {
                viewModel.progressLive.postValue(Boolean.FALSE);
                viewModel.connectionLive.postValue(device);
            } else if (event.reason != null) {
                viewModel.progressLive.postValue(Boolean.FALSE);
                viewModel.failedLive.postValue(event.reason);
            }
        }
        return Unit.INSTANCE;
    }
}
