/*
 * A BroadcastReceiver whose behaviour is chosen by the kind fixed at construction. onReceive sends
 * kinds 4, 7 and 8 to one handler each and throws for any other kind. The untyped target supplies
 * each handler's state and must be the type that handler casts it to: a MultiRoleHolder for 4, a
 * ContentHandler for 7, a TurnOnBluetoothActivity for 8. Bluetooth adapter STATE_CHANGED
 * broadcasts drive kinds 4 and 8, and a location update carrying a Bluetooth address drives kind
 * 7.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import androidx.lifecycle.ViewModelKt;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.bluetooth.TurnOnBluetoothActivity;
import kotlin.jvm.internal.Intrinsics;


public final class TypedBroadcastReceiver extends BroadcastReceiver {

    public final int kind;
    /**
     * Mutable and public; it must hold the handler's expected type before a broadcast arrives, or
     * the cast in that handler fails.
     */
    public Object target;

    public TypedBroadcastReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Leaves target null, so it has to be assigned before any broadcast reaches a handler that
     * dereferences it.
     */
    public TypedBroadcastReceiver(int kind) {
        this.kind = kind;
    }

    public static final int DEFAULT_KIND = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
        case 4:
            onAdapterStateChanged(context, intent);
            break;
        case 7:
            onLocationUpdated(context, intent);
            break;
        case 8:
            onBluetoothTurnedOn(context, intent);
            break;
        // An unrecognised kind fails at receive time instead of being silently ignored.
        default:
            throw new IllegalStateException("kind " + kind + " of TypedBroadcastReceiver is parked in TypedBroadcastReceiver.2.java");
        }
    }

    /**
     * Navigates to the welcome screen only when the adapter reports STATE_ON (12); a missing state
     * extra defaults to STATE_OFF (10), which does nothing.
     */
    private void onBluetoothTurnedOn(Context context, Intent intent) {
        ContextualDelegate holder = ((TurnOnBluetoothActivity) target).delegate;

        if (intent != null && "android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction())) {
            int stateInt = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 10);
            if (stateInt == 12) {
                TurnOnBluetoothActivity activity = (TurnOnBluetoothActivity) holder.target;
                // The delegate's target may be null, and then the broadcast is ignored.
                if (activity != null) {
                    activity.navigateToWelcome();
                }
            }
        }
    }

    private void onAdapterStateChanged(Context context, Intent intent) {

        MultiRoleHolder holder = (MultiRoleHolder) target;

        // The managers below use the holder's primary context, not the context passed to
        // onReceive.
        Context ctx = (Context) holder.primary;

        int stateInt;

        if (intent == null)
            return;

        String action = intent.getAction();

        if (!"android.bluetooth.adapter.action.STATE_CHANGED".equals(action))
            return;

        // A missing extra defaults to -1, which matches neither branch, so nothing happens.
        stateInt = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", -1);

        if (stateInt == 10) {
            // State = STATE_OFF
            BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(ctx)).getConnectedDevice();
            // Only a device that is still connected gets a GENERAL connection error sent with its
            // address.
            if (device != null && device.isConnected()) {
                device.getBluetoothAddress();
                ((ConnectionManager2) ConnectionManager.getInstance(ctx))
                        .dispatchEvent(BluetoothConnectionError.GENERAL, device.getBluetoothAddress());
            }
            // Any firmware transfer is stopped once Bluetooth is off, whether or not a device was
            // connected.
            FirmwareUpdateManager.getInstance(ctx).stopFirmwareTransfer();

            DelegatingCallback callback = (DelegatingCallback) holder.secondary;
            if (callback != null) {
                BaseActivity activity = ((BaseActivity2) callback.target).activity;
                // Needs Bluetooth permissions; CLEAR_TOP plus finishAffinity leaves the
                // TurnOnBluetoothActivity screen as the place to resume from.
                if (activity != null && PermissionChecker.hasBluetoothPermissions(activity)) {
                    Intent intent2 = new Intent(activity, TurnOnBluetoothActivity.class);
                    intent2.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    activity.startActivity(intent2);
                    activity.finishAffinity();
                }
            }

        } else if (stateInt == 13) {
            // State = STATE_TURNING_OFF
            InvocationHandlerBase handler = HandlerHolder.instance;
            // When the adapter is turning off, the shared InvocationHandlerBase state is reset
            // before the off broadcast.
            InvocationHandlerBase.reset();
        }

    }


    private void onLocationUpdated(Context context, Intent intent) {
        if (intent == null)
            return;

        String action = intent.getAction();
        if (action == null)
            return;

        String intentAction = "com.apple.vienna.RefreshFindMyBeats.ACTION_LOCATION_UPDATED";
        // A non-matching action is turned into null so that the single check below covers both
        // cases.
        if (!action.equals(intentAction))
            action = null;

        if (action == null)
            return;

        // Checks passed, action == intentAction

        ContentHandler handler = (ContentHandler) target;

        // Without the address extra the broadcast is ignored.
        String stringExtra = intent.getStringExtra("com.apple.vienna.RefreshFindMyBeats.EXTRA_BT_ADDRESS");

        if (stringExtra != null) {
            FindMyBeatsActivity activity = (FindMyBeatsActivity) handler.payload;
            DeviceMapperViewModel deviceMapperViewModel = activity.viewModel;
            if (deviceMapperViewModel == null) {
                // An unset viewModel raises Kotlin's uninitialized-property exception, so this
                // must run only after the activity has assigned it.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // The work runs in the view model's scope, so it is cancelled when the view model is
            // cleared; the continuation carries the address.
            CoroutineLauncher.launch(ViewModelKt.getViewModelScope(deviceMapperViewModel), null, null,
                    new ScreenActionContinuation(deviceMapperViewModel, stringExtra, null, 9), 3);
        }

    }
}
