/*
 * Shows a BluetoothDeviceFragment for the device address passed in the launching intent. The
 * address is forwarded as a fragment argument under the same key.
 */
package com.apple.vienna.v4.interaction.presentation.screens.gatttest.bluetoothdevice;

import android.content.Intent;
import android.os.Bundle;

import com.apple.bnd.R;

import unnamed.BaseFragment2;
import unnamed.BluetoothDeviceFragment;
import unnamed.BundleHolder;
import unnamed.ContextHost;
import unnamed.FragmentTransaction;

public final class BluetoothDeviceActivity extends ContextHost {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.bluetooth_device_activity);
        Intent intent = getIntent();
        String deviceAddress = intent.getStringExtra("KEY_BLUETOOTH_ADDRESS");
        BaseFragment2 deviceFragment = new BluetoothDeviceFragment();
        // Without the extra, the fragment gets no arguments at all rather than an empty bundle.
        if (deviceAddress != null) {
            Bundle bundledArguments = new Bundle();
            bundledArguments.putString("KEY_BLUETOOTH_ADDRESS", deviceAddress);
            deviceFragment.setArguments(bundledArguments);
        }

        // A fragment object is built on every onCreate, but it is placed in the container only
        // when there is no saved state.
        if (savedInstanceState == null) {
            BundleHolder bundleHolder = getBundleHolder();
            FragmentTransaction transaction = new FragmentTransaction(bundleHolder);
            transaction.replace(R.id.container, deviceFragment, null);
            transaction.commit();
        }

    }
}
