package com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

/**
 * Presenter of NoNetworkToAddPillActivity: probes the network each time the screen attaches or
 * detaches, and closes the screen shown in target once the network is back.
 */
public class NoNetworkPresenter {
    public NoNetworkToAddPillActivity target;
    public final Context context;

    public NoNetworkPresenter(Context context) {
        this.context = context.getApplicationContext();
    }

    public void refresh() {
        ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        boolean connected = capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (connected && target != null) {
            target.finish();
        }
    }
}
