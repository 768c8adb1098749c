package com.apple.vienna.v4.interaction.presentation.screens.findmy;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;

import com.apple.bnd.R;

import unnamed.AppContainer;
import unnamed.OnboardingActivity;
import unnamed.PermissionSettingsClickListener;
import unnamed.PermissionType;

/**
 * Asks for the location permission, which Find My uses to save where a device was last seen.
 * Opened from onboarding (EXTRA_FROM_ON_BOARDING true) it marks the step as shown and moves on to
 * the notifications step; opened from Find My it returns whether the permission was granted.
 */
public final class LocationPermissionMyBeatsActivity extends OnboardingActivity {
    public static final String EXTRA_FROM_ON_BOARDING = "EXTRA_FROM_ON_BOARDING";

    public static final int REQUEST_CODE = 1;
    /** Opened from onboarding: the answer moves the flow on rather than returning a result. */
    public boolean isOnboarding;
    /** Set when the not-now listener's settings action leaves for the system app settings. */
    public boolean openedSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_permission_my_beats);
        isOnboarding = getIntent().getBooleanExtra(EXTRA_FROM_ON_BOARDING, false);

        Button allowButton = findViewById(R.id.btn_allow_location);
        allowButton.setOnClickListener(v -> requestPermissions(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_CODE));
        Button notNowButton = findViewById(R.id.btn_not_now);
        PermissionSettingsClickListener notNowListener = new PermissionSettingsClickListener(1);
        notNowListener.object = this;
        notNowButton.setOnClickListener(notNowListener);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CODE) {
            proceed(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /** The shown flag is written whatever the answer, so onboarding does not ask again. */
    public void proceed(boolean granted) {
        AppContainer.getInstance(this).preferences.edit().putBoolean("key_location_permission_displayed", true).apply();
        if (isOnboarding) {
            navigateTo(PermissionType.NOTIFICATIONS_PERMISSION);
        } else {
            setResult(granted ? RESULT_OK : RESULT_CANCELED);
        }
        finish();
    }
}
