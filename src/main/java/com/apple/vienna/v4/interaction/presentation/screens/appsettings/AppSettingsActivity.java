package com.apple.vienna.v4.interaction.presentation.screens.appsettings;

import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.appcompat.widget.Toolbar;

import com.apple.bnd.R;

import unnamed.AppContainer;
import unnamed.AppSettingsNavigator;
import unnamed.BaseUpdateActivity;
import unnamed.LayoutBinder;
import unnamed.SettingsClickHandler;
import unnamed.TransitionContext;
import unnamed.UiActionTask;

/**
 * App settings hub opened from the drawer: analytics choice, analytics privacy, system app
 * settings, legal, licences, privacy policy and support. The first commit names this class and its
 * members (SettingsClickHandler, AppSettingsNavigator, the drawer) but does not hold it; it is
 * written from those callers.
 */
public final class AppSettingsActivity extends BaseUpdateActivity {
    public static int initMarker;
    public TransitionContext presenter;
    public LayoutBinder binding;
    public CompoundButton autoSendButton;
    public CompoundButton dontSendButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new TransitionContext(0);
        presenter.repository = AppContainer.getInstance(this);
        binding = new LayoutBinder(this);
        setContentView(binding.inflate(R.layout.activity_app_settings));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        binding.bind(toolbar, false);
        // Back is the first commit's UiActionTask kind 1: it finishes the screen unless its binding is gone.
        getOnBackPressedDispatcher().addCallback(this, new UiActionTask(this, 1));
        autoSendButton = findViewById(R.id.btn_auto_send);
        dontSendButton = findViewById(R.id.btn_dont_send);
        int[] rows = {R.id.row_app_permissions, R.id.row_legal, R.id.row_licenses, R.id.row_privacy_policy, R.id.btn_dont_send, R.id.btn_auto_send};
        for (int action = 0; action < rows.length; action++) {
            SettingsClickHandler handler = new SettingsClickHandler(action);
            handler.activity = this;
            findViewById(rows[action]).setOnClickListener(handler);
        }
        int[] pages = {R.id.row_analytics_privacy, R.id.row_support};
        for (int page = 0; page < pages.length; page++) {
            AppSettingsNavigator navigator = new AppSettingsNavigator(page);
            navigator.activity = this;
            findViewById(pages[page]).setOnClickListener(v -> navigator.run());
        }
        reloadSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        presenter.view = this;
    }

    @Override
    protected void onPause() {
        presenter.view = null;
        super.onPause();
    }

    /** Shows the stored analytics choice on the two buttons. */
    public final void reloadSettings() {
        boolean accepted = ((AppContainer) presenter.repository).preferences.getBoolean("key_automatically_send_analytics_data_accepted", false);
        autoSendButton.setChecked(accepted);
        dontSendButton.setChecked(!accepted);
    }

    public final void closeScreen() {
        finish();
    }
}
