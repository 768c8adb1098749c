package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.apple.vienna.v4.interaction.presentation.screens.bluetooth.TurnOnBluetoothActivity;

import java.lang.invoke.VarHandle;

/**
 * One click listener shared by several screens. The kind field picks the branch, and target must
 * already hold the owner type that branch casts to, because no branch checks the type first.
 */
public final class ViewClickListener implements View.OnClickListener {
    public Object target;
    public final int kind;

    public ViewClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The owner is read once so that every cast in the chosen branch uses the same object.
        Object owner = this.target;
        switch (this.kind) {
            case 5: {  // Bluetooth Activity
                ContextualDelegate delegate = ((TurnOnBluetoothActivity) owner).delegate;
                // If Bluetooth is already on, the screen goes straight to the welcome screen.
                // Otherwise it tries to enable the adapter and opens the system Bluetooth settings
                // only if that request fails.
                if (Utils.isBluetoothEnabled()) {
                    TurnOnBluetoothActivity activity = (TurnOnBluetoothActivity) delegate.target;
                    if (activity != null) {
                        activity.navigateToWelcome();
                    }
                } else {
                    // This starts as true so that when auto-enable is skipped, or the adapter is
                    // not in STATE_OFF, the settings screen is not opened.
                    boolean enabled = true;
                    if (!AppFlags.skipAutoEnable) {
                        BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
                        int state = bluetoothAdapter.getState();
                        // 10 is BluetoothAdapter.STATE_OFF
                        if (!bluetoothAdapter.isEnabled() && state == 10) {
                            // A false result from enable() is the only case that leads to the
                            // system Bluetooth settings.
                            enabled = bluetoothAdapter.enable();
                        }
                    }

                    if (!enabled) {
                        Context context = (TurnOnBluetoothActivity) delegate.target;
                        if (context != null) {
                            context.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                        }
                    }

                    TurnOnBluetoothActivity activity = (TurnOnBluetoothActivity) delegate.target;
                    if (activity != null) {
                        // The button stays unclickable until the delayed task runs one second
                        // later, which prevents repeated taps during that time.
                        activity.turnOnButton.setClickable(false);
                        View turnOnButton = activity.turnOnButton;
                        DispatchTask task = new DispatchTask(29);
                        task.target = activity;
                        // The fence orders the store of the task's target before the task is
                        // posted.
                        VarHandle.storeStoreFence();
                        turnOnButton.postDelayed(task, 1000L);
                    }
                }

                return;
            }
        }
    }
}
