/*
 * Hosts one DeviceFragment in the bluetoothconfig layout's container and applies edge-to-edge
 * defaults to that container.
 */
package com.apple.vienna.v4.interaction.presentation.screens.gatttest;

import android.os.Bundle;
import android.view.View;

import com.apple.bnd.R;

import unnamed.ContextHost;
import unnamed.DeviceFragment;
import unnamed.FragmentTransaction;
import unnamed.TabIndicatorHelper;

public final class GattTestActivity extends ContextHost {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bluetoothconfig_activity);
        // The fragment is added only on first creation. After recreation, savedInstanceState is
        // non-null and no transaction is made here.
        if (savedInstanceState == null) {
            FragmentTransaction transaction = new FragmentTransaction(getBundleHolder());
            transaction.replace(R.id.container, new DeviceFragment(), null);
            transaction.commit();
        }
        View containerView = findViewById(R.id.container);
        // getClass() throws NullPointerException if the layout has no container, before the view
        // is passed on.
        containerView.getClass();
        TabIndicatorHelper.applyEdgeToEdgeDefaults(containerView, false, false, 14);
    }
}
