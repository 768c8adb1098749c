package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.apple.vienna.v4.interaction.presentation.screens.bluetooth.TurnOnBluetoothActivity;


/**
 * One receiver class serves several broadcasts. kind picks the handler and fixes what type target
 * must have, since each handler casts it. A target of another type fails with ClassCastException
 * on the first matching broadcast.
 */
public final class TypedBroadcastReceiver extends BroadcastReceiver {

    public final int kind;
    public Object target;

    public TypedBroadcastReceiver(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Leaves target null. Every handler except onAppUpdateAvailable dereferences it, so target
     * must be assigned before such a broadcast arrives.
     */
    public TypedBroadcastReceiver(int kind) {
        this.kind = kind;
    }

    public static final int DEFAULT_KIND = 0;

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (kind) {
        case 8:
            onBluetoothTurnedOn(context, intent);
            break;
        }
    }

    private void onBluetoothTurnedOn(Context context, Intent intent) {
        ContextualDelegate holder = ((TurnOnBluetoothActivity) target).delegate;

        if (intent != null && "android.bluetooth.adapter.action.STATE_CHANGED".equals(intent.getAction())) {
            int stateInt = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 10);
            // Only state 12 navigates. Other states, and the missing-extra default of 10, leave
            // the screen as is.
            if (stateInt == 12) {
                TurnOnBluetoothActivity activity = (TurnOnBluetoothActivity) holder.target;
                if (activity != null) {
                    activity.navigateToWelcome();
                }
            }
        }
    }

}
