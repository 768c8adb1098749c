/*
 * Sets up a device already on firmware 7.1.0, with a stub web API serving data from stubs/data.
 * The settings screen must offer no update, FirmwareUpdateManager must hold no firmware for the
 * device, and the About row must report 7.1.0 as up to date. The device is wired to a
 * BeatsControllerImpl whose event handler receives a BeatsProperties carrying product, serial and
 * firmware, as a connected device's report would. Tear-down stops the server and resets the API
 * base property, ContextualDelegate, the active device and Koin.
 */
package com.apple.vienna.v4.interaction.presentation.screens.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.apple.beats.BeatsBase;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.DeviceEventHandler;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;

import java.nio.file.Paths;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.PhoneProcess;
import stubs.ApiStubServer;
import unnamed.BeatsControllerImpl;
import unnamed.BeatsProperties;
import unnamed.ContextualDelegate;
import unnamed.FeatureItem;
import unnamed.FeatureKind;
import unnamed.FeatureListAdapter;

/** No newer firmware: the home screen's check against the web API offers none, and the device's About row says its firmware is up to date. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FirmwareUpToDateTest {
    /**
     * Held in a field so tearDown can reach it after the test method ends.
     */
    private ApiStubServer server;

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("vienna.api.base");
        ContextualDelegate.instance = null;
        ((ConnectionManager2) ConnectionManager.getInstance(RuntimeEnvironment.getApplication())).activeDevice = null;
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void aDeviceOnTheNewestFirmwareIsToldUpToDate() throws Exception {
        server = ApiStubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("vienna.api.base", server.baseUrl());
        ContextualDelegate.instance = null;
        // Both shared instances are cleared before PhoneProcess.start so none from an earlier
        // test, built against another base, is used here.
        FirmwareUpdateManager.instance = null;
        Application app = PhoneProcess.start();
        // the headphones on the newest firmware the server knows for their product (7.1.0) connect
        BeatsDevice device = new BeatsDevice(8206, "Buds", "00:11:22:33:44:55", "SN1", null, null, "7.1.0", null, 1,
                BeatsBase.AdapterType.BCD, new ArrayList(), new ArrayList());
        BeatsControllerImpl controller = new BeatsControllerImpl(BeatsBase.AdapterType.BCD);
        controller.setEventHandler(new DeviceEventHandler(app, device));
        device.controller = controller;
        ((ConnectionManager2) ConnectionManager.getInstance(app)).activeDevice = device;
        BeatsProperties properties = new BeatsProperties();
        properties.productId = 8206;
        properties.serialNumber = "SN1";
        properties.firmwareVersion = "7.1.0";
        // The properties go in through the controller's event handler, so the device details reach
        // the app via DeviceEventHandler before settings opens.
        controller.getEventHandler().onDeviceProperties(properties);

        SettingsActivity home = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // There is no single event to wait on, so the loop idles 50 times at 20 ms each, about one
        // second, to let the firmware check against the stub complete.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }

        RecyclerView list = home.findViewById(R.id.settingsRecyclerView);
        for (Object item : ((FeatureListAdapter) list.getAdapter()).items) {
            assertFalse(((FeatureItem) item).kind == FeatureKind.UPDATE_AVAILABLE);
        }
        // Besides the list, the manager itself is asked and is expected to hold no firmware for
        // this device.
        assertEquals(null, FirmwareUpdateManager.getInstance(app).getFirmware(device));
        // Measured exactly at 1080 by 10000 so that far more rows than a phone screen fits, the
        // About row included, are laid out as children to search.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(10000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 10000);
        String firmwareRow = null;
        // The last child holding a firmware text view sets the value; rows without one leave it
        // unchanged, and null remains if none is found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView firmware = list.getChildAt(i).findViewById(R.id.settings_item_firmware);
            if (firmware != null) firmwareRow = firmware.getText().toString();
        }
        // The expected text is the up-to-date resource formatted with 7.1.0, the version the
        // properties reported.
        assertEquals(app.getString(R.string.settings_about_firmware_up_to_date, "7.1.0"), firmwareRow);
    }
}
