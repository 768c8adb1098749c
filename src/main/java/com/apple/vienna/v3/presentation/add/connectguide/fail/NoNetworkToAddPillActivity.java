package com.apple.vienna.v3.presentation.add.connectguide.fail;

import android.os.Bundle;

import com.apple.bnd.R;

import nonetwork.CloseClickListener;
import nonetwork.NoNetworkPresenter;
import nonetwork.NoNetworkView;

import unnamed.BaseActivity;

import probe.DeviceProbeHelper;

public class NoNetworkToAddPillActivity extends BaseActivity implements NoNetworkView {

    public NoNetworkPresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the content view
        setContentView(R.layout.activity_no_network_to_add_pill);

        // Each creation builds a new probe helper and a new presenter.
        DeviceProbeHelper deviceProbeHelper = new DeviceProbeHelper(this);
        presenter = new NoNetworkPresenter(deviceProbeHelper);

        findViewById(R.id.close_button).setOnClickListener(new CloseClickListener(this));
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Unregister when the screen is no longer displaying.
        presenter.view = null;
        // The probe is refreshed on both pause and resume, after the view is detached or attached.
        presenter.deviceProbe.refresh();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Register when the screen is visible.
        presenter.view = this;
        presenter.deviceProbe.refresh();
    }
}
