/*
 * Broadcast receiver whose behavior is fixed by the type passed to the constructor. Type 0 reacts
 * to location provider changes, and any type other than 0 and 1 reacts to Bluetooth adapter state
 * changes. Both bind the app's BeatsBud service when the watched radio is up, and unbind it on the
 * down path only when DebugFlags.enabled is set. Type 1 watches screen on and off and resets the
 * shared BleScanManager scan state. Both service paths require the application object to be a
 * ViennaApp.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;

import com.apple.vienna.v4.application.general.ViennaApp;

import java.util.regex.Pattern;

public final class SystemStateReceiver extends BroadcastReceiver {
    private final int type;

    public SystemStateReceiver(int type) {
        this.type = type;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.type) {
            case 0: {
                if (intent != null) {
                    intent.getAction();
                }
                if (context == null || intent == null) {
                    return;
                }
                intent.getAction();
                String action = intent.getAction();
                if (action != null) {
                    // The received action is compiled as a regular expression and matched against
                    // the fixed action name, so an action equal to that name passes; an action
                    // that is not a valid pattern throws PatternSyntaxException.
                    Pattern pattern = Pattern.compile(action);
                    pattern.getClass();
                    if (pattern.matcher("android.location.PROVIDERS_CHANGED").matches()) {
                        Object systemService = context.getSystemService("location");
                        systemService.getClass();
                        // Only the GPS provider decides the branch; other providers are not
                        // consulted.
                        boolean isProviderEnabled = ((LocationManager) systemService).isProviderEnabled("gps");
                        Context applicationContext = context.getApplicationContext();
                        applicationContext.getClass();
                        // A different application class throws ClassCastException here, before any
                        // binding.
                        LocationAppContext appContext = (LocationAppContext) applicationContext;
                        if (isProviderEnabled) {
                            ((ViennaApp) appContext).bindBeatsBudService();
                            return;
                        }
                        ViennaApp viennaApp = (ViennaApp) appContext;
                        // With GPS off, the service is unbound only if DebugFlags.enabled is true;
                        // otherwise nothing happens.
                        if (DebugFlags.enabled) {
                            viennaApp.unbindBeatsBudService();
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 1:
                if (intent != null) {
                    if (intent.getAction().equals("android.intent.action.SCREEN_ON")) {
                        // Screen on empties the four shared BleScanManager collections and clears
                        // receiverRegistered, so collected scan data starts fresh.
                        BleScanManager.scanResults.clear();
                        BleScanManager.deviceMap.clear();
                        BleScanManager.lastSeenMap.clear();
                        BleScanManager.rssiMap.clear();
                        BleScanManager.receiverRegistered = false;
                        return;
                    } else if (intent.getAction().equals("android.intent.action.SCREEN_OFF")) {
                        // Screen off only sets the flag and keeps the collected results.
                        BleScanManager.receiverRegistered = true;
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default: {
                if (context == null || intent == null) {
                    return;
                }
                String action = intent.getAction();
                if (action == null) {
                    return;
                }
                Pattern pattern = Pattern.compile(action);
                pattern.getClass();
                if (!pattern.matcher("android.bluetooth.adapter.action.STATE_CHANGED").matches()) {
                    return;
                }
                // A missing state extra defaults to 10, so it takes the same path as an explicit
                // 10.
                int intExtra = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", 10);
                Context applicationContext = context.getApplicationContext();
                applicationContext.getClass();
                BluetoothAppContext bluetoothAppContext = (BluetoothAppContext) applicationContext;
                // State 10 unbinds only when DebugFlags.enabled is set, state 12 binds, and every
                // other state is ignored.
                if (intExtra == 10) {
                    ViennaApp viennaApp = (ViennaApp) bluetoothAppContext;
                    if (DebugFlags.enabled) {
                        viennaApp.unbindBeatsBudService();
                        return;
                    }
                    return;
                } else if (intExtra != 12) {
                    return;
                } else {
                    ((ViennaApp) bluetoothAppContext).bindBeatsBudService();
                    return;
                }
            }
        }
    }
}
