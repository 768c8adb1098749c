package com.apple.vienna.v4.interaction.presentation.screens.findmy;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.Button;

import com.apple.bnd.R;

import unnamed.AppContainer;
import unnamed.OnboardingActivity;
import unnamed.PermissionType;

/**
 * Asks for the location permission, which Find My uses to save where a device was last seen.
 * Opened from onboarding (EXTRA_FROM_ON_BOARDING true) it marks the step as shown and moves on to
 * the notifications step; opened from Find My it returns whether the permission was granted.
 */
public final class LocationPermissionMyBeatsActivity extends OnboardingActivity {
    public static final String EXTRA_FROM_ON_BOARDING = "EXTRA_FROM_ON_BOARDING";

    private final int permissionRequestCode = 1;
    private boolean fromOnBoarding;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_location_permission_my_beats);
        fromOnBoarding = getIntent().getBooleanExtra(EXTRA_FROM_ON_BOARDING, false);

        Button allowButton = findViewById(R.id.btn_allow_location);
        allowButton.setOnClickListener(v -> requestPermissions(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}, permissionRequestCode));
        Button notNowButton = findViewById(R.id.btn_not_now);
        notNowButton.setOnClickListener(v -> completePermissionStep(false));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == permissionRequestCode) {
            completePermissionStep(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED);
        }
    }

    /** The shown flag is written whatever the answer, so onboarding does not ask again. */
    private void completePermissionStep(boolean granted) {
        AppContainer.getInstance(this).preferences.edit().putBoolean("key_location_permission_displayed", true).apply();
        if (fromOnBoarding) {
            navigateTo(PermissionType.NOTIFICATIONS_PERMISSION);
        } else {
            setResult(granted ? RESULT_OK : RESULT_CANCELED);
        }
        finish();
    }
}
