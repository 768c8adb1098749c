/*
 * Listens for A2DP connection state broadcasts and forwards them to BeatsRemoteService as service
 * start intents. The state extra follows the Android BluetoothProfile codes. Disconnected sends
 * disconnect_SPP with the device, connected sends connect_spp with the device, and connecting
 * starts the service with no action or extra. Disconnecting, or a missing state, starts nothing.
 */
package com.apple.vienna.v5.interaction.holder;

import android.os.Build;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Reflection;

public final class A2DPBroadcastReceiver extends BroadcastReceiver {

    public A2DPBroadcastReceiver() {
        Reflection.getOrCreateKotlinClass(A2DPBroadcastReceiver.class).getSimpleName();
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action;
        // A null intent, a null action or any other action is ignored.
        if (intent != null) {
            action = intent.getAction();
            if (action != null) {
                switch (action) {
                    case "android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED":
                        if (!"android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED".equals(action)) {
                            action = null;
                        }
                        if (action != null) {
                            // Defaults to -1 when the extra is absent; -1 matches no branch below,
                            // so nothing is started.
                            int mutableList = intent.getIntExtra("android.bluetooth.profile.extra.STATE", -1);
                            // API 33 and later use the typed getParcelableExtra overload; older
                            // releases use the untyped one and cast.
                            BluetoothDevice mutableListx = (BluetoothDevice) (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                                    ? intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE", BluetoothDevice.class)
                                    : intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE"));
                            // Built for every state but only sent in the states 0, 1 and 2, and
                            // each of those also needs a non-null device and context.
                            Intent sppResultReceiver = new Intent(context, BeatsRemoteService.class);
                            // State 0 (disconnected) reaches the else branch below and sends
                            // disconnect_SPP.
                            if (mutableList != 0) {
                                if (mutableList != 1) {
                                    if (mutableList != 2) {
                                        // State 3 (disconnecting) only formats the device and
                                        // starts no service.
                                        if (mutableList == 3 && mutableListx != null) {
                                            mutableListx.toString();
                                        }
                                    } else if (mutableListx != null && context != null) {
                                        // 연결
                                        sppResultReceiver.setAction("connect_spp");
                                        // The receiving service reads the device from extra_device
                                        // for both connect_spp and disconnect_SPP.
                                        sppResultReceiver.putExtra("extra_device", mutableListx);
                                        context.startService(sppResultReceiver);
                                    }
                                } else if (mutableListx != null && context != null) {
                                    // State 1 (connecting) starts the service with no action, so
                                    // the service gets a bare start.
                                    context.startService(sppResultReceiver);
                                }
                            } else if (mutableListx != null) {
                                // 끊어짐.
                                mutableListx.toString();
                                if (context != null) {
                                    sppResultReceiver.setAction("disconnect_SPP");
                                    sppResultReceiver.putExtra("extra_device", mutableListx);
                                    context.startService(sppResultReceiver);
                                }
                            }
                        }
                        break;
                }
            }
        }
    }
}
