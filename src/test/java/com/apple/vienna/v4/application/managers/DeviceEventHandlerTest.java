/*
 * Wires the handler between a device and the controller implementation, then reads the heart-rate
 * state back from the device after each step. The first switch goes through the controller, whose
 * second step waits on the main looper until the test idles it. The later states are fed to the
 * handler directly.
 */
package com.apple.vienna.v4.application.managers;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;

import com.apple.beats.BeatsBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import unnamed.BeatsControllerImpl;
import unnamed.Completion;
import unnamed.SealStatus;

/** The heart-rate job through the fake controller: its events reach the device through DeviceEventHandler. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceEventHandlerTest {
    @Test
    public void heartRateTurnsActiveAndATimeoutFallsBackToTheStateInProgress() {
        BeatsDevice device = new BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.B2P);
        DeviceEventHandler handler = new DeviceEventHandler(RuntimeEnvironment.getApplication(), device);
        BeatsControllerImpl controller = new BeatsControllerImpl(BeatsBase.AdapterType.B2P);
        controller.setEventHandler(handler);

        // The fake controller's heart-rate switch: in progress at once, active once the main looper runs.
        controller.setSharingName(1, new Completion() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onFailure() {
            }
        });
        assertEquals(SealStatus.ACTIVE_IN_PROGRESS.getValue(), device.getHrsState());
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SealStatus.ACTIVE.getValue(), device.getHrsState());

        handler.onHrsStateChanged(SealStatus.INACTIVE_IN_PROGRESS.getValue());
        // TIMEOUT arriving after INACTIVE_IN_PROGRESS resolves to INACTIVE, the state that was
        // being reached, rather than being stored as it is.
        handler.onHrsStateChanged(SealStatus.TIMEOUT.getValue());
        assertEquals(SealStatus.INACTIVE.getValue(), device.getHrsState());
    }
}
