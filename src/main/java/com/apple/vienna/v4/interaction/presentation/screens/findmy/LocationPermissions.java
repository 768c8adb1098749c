package com.apple.vienna.v4.interaction.presentation.screens.findmy;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** The approximate (coarse) location permission check of the Find My screen. */
public final class LocationPermissions {
    private LocationPermissions() {
    }

    public static boolean hasCoarseLocationPermission(Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
    }
}
