/*
 * Companion-device callbacks for associated devices. When one appears, the scheduled widget
 * refresh is cancelled; a disappearance is only passed on to the platform.
 */
package com.apple.vienna.v4.interaction.system.services;

import android.companion.AssociationInfo;
import android.companion.CompanionDeviceService;

import unnamed.BeatsWidgetUpdater;
import unnamed.AppState;

public final class ViennaCompanionService extends CompanionDeviceService {
    /**
     * Cancels the refresh with the application context every time any associated device appears.
     */
    public final void onDeviceAppeared(AssociationInfo associationInfo) {
        associationInfo.getClass();
        super.onDeviceAppeared(associationInfo);
        associationInfo.toString();
        BeatsWidgetUpdater widgetUpdater = AppState.lock;
        BeatsWidgetUpdater.cancelRefresh(getApplicationContext());
    }

    public final void onDeviceDisappeared(AssociationInfo associationInfo) {
        associationInfo.getClass();
        super.onDeviceDisappeared(associationInfo);
        associationInfo.toString();
    }
}
