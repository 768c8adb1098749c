package com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail;

import android.os.Bundle;

import com.apple.bnd.R;

import unnamed.BaseActivity;
import unnamed.ViewClickListener;

public class NoNetworkToAddPillActivity extends BaseActivity {

    public NoNetworkPresenter pillController;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the content view
        setContentView(R.layout.activity_no_network_to_add_pill);

        // Each creation builds a new presenter.
        pillController = new NoNetworkPresenter(this);

        // ViewClickListener kind 0 closes the screen held by pillController; nothing happens while
        // no screen is attached.
        ViewClickListener closeListener = new ViewClickListener(0);
        closeListener.target = this;
        findViewById(R.id.close_button).setOnClickListener(closeListener);
    }

    @Override
    public final void onPause() {
        super.onPause();

        // Unregister when the screen is no longer displaying.
        pillController.target = null;
        // The probe is refreshed on both pause and resume, after the view is detached or attached.
        pillController.refresh();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Register when the screen is visible.
        pillController.target = this;
        pillController.refresh();
    }
}
