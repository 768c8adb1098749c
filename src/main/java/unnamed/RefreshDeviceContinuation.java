/*
 * Reacts to a finished use case by broadcasting a refresh notice for one Bluetooth address within
 * the app through LocalBroadcastManager.
 */
package unnamed;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult;

import java.util.Objects;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class RefreshDeviceContinuation implements Transformer {
    public RefreshDeviceViewModel viewModel;
    public String bluetoothAddress;

    @Override
    public Object apply(Object value, Continuation continuation) {
        UseCaseResult result = (UseCaseResult) value;
        RefreshDeviceViewModel viewModel = this.viewModel;
        result.getClass();
        // The result is cast to Success, so any other UseCaseResult subtype throws
        // ClassCastException before a broadcast is sent.
        Objects.toString(((UseCaseResult.Success) result).getData());
        DeviceBroadcaster broadCaster = viewModel.broadcaster;
        String address = this.bluetoothAddress;
        broadCaster.getClass();
        // A null broadcaster or address throws here, so no intent is built.
        address.getClass();
        Intent intent = new Intent("com.apple.vienna.RefreshDevice.NOTIFICATION_ACTION");
        intent.putExtra("bluetooth_address", address);

        LocalBroadcastManager.getInstance(broadCaster.context).sendBroadcast(intent);
        return Unit.INSTANCE;
    }
}
