/*
 * Tests how the device class keeps its own copy of settings and reported state, under Robolectric
 * with a plain Application. Setters run twice: first with no controller, then with a controller
 * implementation assigned straight to the field. This shows a value is stored only after the
 * completion reports success. Status updates go through applyUpdate, and the asserts read back
 * what it derived or left alone.
 */
package com.apple.vienna.v4.application.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.apple.beats.BeatsBase;
import com.apple.beats.BeatsClient;
import com.apple.beats.DeviceStatus;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BeatsControllerImpl;
import unnamed.Completion;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BeatsDeviceTest {

    /**
     * Records which completion callback ran. The field stays null until one does, and assertTrue
     * and assertFalse unbox it, so an assertion on a callback that never fired throws instead of
     * passing.
     */
    private static final class Outcome implements Completion {
        Boolean success;

        @Override
        public void onSuccess() {
            success = true;
        }

        @Override
        public void onFailure() {
            success = false;
        }
    }

    @Test
    public void settingsAreStoredOnlyOnceTheDeviceAcceptsThem() {
        BeatsDevice device = new BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD);
        Outcome noDevice = new Outcome();
        device.setVolume(40, noDevice);
        assertFalse(noDevice.success);
        assertEquals(0, device.getPrimaryVolume());

        // With a controller present, the same volume of 40 is accepted and stored. The partner
        // call's own outcome is discarded; only the mode and address it left on the device are
        // checked.
        device.controller = new BeatsControllerImpl(BeatsBase.AdapterType.BCD);
        Outcome accepted = new Outcome();
        device.setVolume(40, accepted);
        device.setPartner(BeatsClient.TwsMode.TWS_MODE_AMPLIFY, "14:BD:61:03:FA:F2", 8195, new Outcome());
        assertTrue(accepted.success);
        assertEquals(40, device.getPrimaryVolume());
        assertEquals(BeatsClient.TwsMode.TWS_MODE_AMPLIFY, device.getPartnerMode());
        assertEquals("14:BD:61:03:FA:F2", device.getLatestPartnerAddress());
    }

    @Test
    public void applyUpdateKeepsWhatTheStatusDoesNotReport() {
        BeatsDevice device = new BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD);
        device.deviceName = "Kitchen";
        DeviceStatus status = new DeviceStatus();
        // The test gives the status no name, so the name set beforehand must survive the update,
        // while devFused 1 reads back as the fuse "dev".
        status.devFused = 1;
        status.inEarDetection = true;
        device.getFeatureList().add(BeatsDevice.Feature.BUDS_IN_EAR_ANC);
        device.applyUpdate(status);
        assertEquals("Kitchen", device.getDeviceName());
        assertEquals("dev", device.getFuse());
        assertTrue(device.isActive());
        // in-ear detection on and no bud reported in the ear: ANC is blocked
        assertFalse(device.canUseAnc());
    }

    @Test
    public void applyUpdateIdentifiesTheDeviceByWhatItReports() {
        BeatsDevice device = new BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.B2P);
        DeviceStatus status = new DeviceStatus();
        status.serialNumber = "GX7Q";
        status.identity = new b2p.DeviceIdentity();
        // With only the identity block set, fuseState 1 reads as "prod", where devFused 1 in the
        // previous test read as "dev". The ECID bytes 0x0a, 0x1b come back as "0a1b", two
        // lowercase hex digits per byte.
        status.identity.signState = 1;
        status.identity.fuseState = 1;
        status.identity.ecid = new byte[]{0x0a, 0x1b};
        device.applyUpdate(status);
        assertEquals("0a1b", device.getIdentification().getEcid());
        assertEquals("prod", device.getFuse());
    }

    @Test
    public void endCallControlIsKeptOnceTheDeviceAcceptsIt() {
        BeatsDevice device = new BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD);
        // The one-slot array lets the lambda hand out its result. The lambda returns Unit because
        // it implements a Kotlin function type, and the unboxing in the asserts throws if it was
        // never called.
        Boolean[] result = new Boolean[1];
        device.updateEndCallControl(2, value -> { result[0] = value; return kotlin.Unit.INSTANCE; });
        assertFalse(result[0]);
        assertEquals(0, device.getEndCallControl());

        device.controller = new BeatsControllerImpl(BeatsBase.AdapterType.BCD);
        device.connected = true;
        device.updateEndCallControl(2, value -> { result[0] = value; return kotlin.Unit.INSTANCE; });
        assertTrue(result[0]);
        assertEquals(2, device.getEndCallControl());
        device.setEndCallAndMute(1, 3, value -> { result[0] = value; return kotlin.Unit.INSTANCE; });
        assertEquals(1, device.getEndCallControl());
        assertEquals(3, device.getMuteControl());
    }

    @Test
    public void anUntetheredDeviceOffersOnlyAPendingVersionNewerThanItsOwn() {
        BeatsDevice device = new BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD);
        device.getFeatureList().add(BeatsDevice.Feature.UNTETHERED);
        // Against 1.1.9 the pending 1.2.0 wins on 2 > 1, but against 1.10.0 it loses on 2 < 10. A
        // plain string comparison would rank "1.2.0" above "1.10.0", so this pair shows the parts
        // are compared as numbers.
        device.pendingVersion = "1.2.0";
        assertTrue(device.isUpdateAvailable("1.1.9"));
        assertFalse(device.isUpdateAvailable("1.10.0"));
    }
}
