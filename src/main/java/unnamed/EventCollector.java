package unnamed;

import android.content.Intent;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.connectguide.ConnectGuideActivityCompat;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * R8-merged flow collector; kind says whose (kind 5 the command console, kind 6 the connect guide, below). Kind 15: the sharing reconnect view model (owner)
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
        if (kind == 6) {
            // Kind 6: the connect guide (owner) follows the connection manager's state changes;
            // once a device is connected or active, its settings screen takes over from the guide.
            ConnectGuideActivityCompat guide = (ConnectGuideActivityCompat) owner;
            StateChangeEvent event = (StateChangeEvent) value;
            if (event.device != null && (event.state == ConnectionState.CONNECTED || event.state == ConnectionState.ACTIVE)) {
                guide.startActivity(new Intent(guide, SettingsActivity.class));
                guide.finish();
            }
            return Unit.INSTANCE;
        }
        ReconnectViewModel viewModel = (ReconnectViewModel) owner;
        StateChangeEvent event = (StateChangeEvent) value;
        BeatsDeviceApi device = event.device;
        if (device != null && Checks.areEqual(device.getBluetoothAddress(), viewModel.settings.getSharedAddress())) {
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
