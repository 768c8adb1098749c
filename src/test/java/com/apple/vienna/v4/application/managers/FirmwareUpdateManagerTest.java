/*
 * Runs the firmware manager against a local HTTP server started on the stubs/data directory, with
 * Koin started for each test from the app's module list. Each test hands a device to the manager,
 * then loops with short real sleeps and main-looper idles until a result shows or the loop runs
 * out. It then checks the worker's latch, the firmware the manager holds and what AppContainer
 * saved. The devices have distinct serials, which are the keys the saved firmware is read back by.
 */
package com.apple.vienna.v4.application.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import androidx.work.Data;
import androidx.work.WorkerParameters;

import com.apple.beats.BeatsBase;
import com.apple.vienna.v4.application.general.worker.InfoUpdateWorker;
import com.apple.vienna.v4.coreutil.model.data.Firmware;

import com.google.gson.JsonParser;
import java.nio.file.Paths;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import stubs.ApiStubServer;
import unnamed.ApSecurityInfo;
import unnamed.AppContainer;
import unnamed.FirmwareCheckCallback;
import unnamed.ContextualDelegate;
import unnamed.DefaultModules;

/** The firmware check of InfoUpdateWorker's device queue, through FirmwareUpdateManager, against the stand-in web API. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirmwareUpdateManagerTest {
    /**
     * Shared by every test of the class; started once before the first and stopped after the last.
     */
    private static ApiStubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // Port 0 binds any free port, so the base URL is read back from the server and published
        // through the system property.
        server = ApiStubServer.start(0, Paths.get("stubs/data"));
        System.setProperty("vienna.api.base", server.baseUrl());
        // The static instance is cleared here and again after the class, so each run of the class
        // starts without one.
        ContextualDelegate.instance = null;
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("vienna.api.base");
        ContextualDelegate.instance = null;
    }

    @Before
    public void startKoin() {
        Context context = RuntimeEnvironment.getApplication();
        // Koin refuses a second start while one is running, so the stopKoin in tearDown must pair
        // with each start.
        DefaultContextExtKt.startKoin(koin -> {
            KoinExtKt.androidContext(koin, context);
            koin.modules(DefaultModules.LIST);
            return Unit.INSTANCE;
        });
    }

    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void olderFirmwareIsSavedForTheDeviceAndEndsTheWorkersWait() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Runnable::run as the executor makes the worker's tasks run inline on the calling thread.
        InfoUpdateWorker worker = new InfoUpdateWorker(context, new WorkerParameters(UUID.randomUUID(), Data.EMPTY,
                Collections.emptyList(), new WorkerParameters.RuntimeExtras(), 0, 0, Runnable::run,
                EmptyCoroutineContext.INSTANCE, null, null, null, null));
        BeatsDevice old = new BeatsDevice(8206, "Buds", "00:11:22:33:44:55", "SN1", null, null, "2.0.0", "2.0.0", 1,
                BeatsBase.AdapterType.B2P, new ArrayList(), new ArrayList());
        ArrayDeque<BeatsDeviceApi> queue = new ArrayDeque<>();
        queue.add(old);
        ArrayList<BeatsDeviceApi> updated = new ArrayList<>();

        FirmwareUpdateManager manager = FirmwareUpdateManager.getInstance(context);
        // The queued device is on 2.0.0 and the server offers 7.1.0, so the device counts as
        // updated; the loop below watches the latch that keeps the worker waiting.
        manager.processDeviceQueue(queue, updated, worker.updateCallback);
        // Up to 200 rounds of 20 ms, about 4 s. Sleeping gives the HTTP reply time to arrive, and
        // idle() then runs whatever was posted to the main looper.
        for (int i = 0; i < 200 && worker.latch.getCount() > 0; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(0, worker.latch.getCount());
        assertEquals(Collections.singletonList(old), updated);
        Firmware firmware = manager.getFirmware(old);
        assertEquals("7.1.0", firmware.getVersion());
        assertTrue(firmware.getUrl().startsWith(server.baseUrl() + "firmware/"));
        assertEquals("7.1.0", AppContainer.getInstance(context).loadFirmwareUpdates().get("SN1").getVersion());
    }

    @Test
    public void aDeviceOnTheNewestFirmwareIsOfferedNone() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BeatsDevice current = new BeatsDevice(8206, "Buds", "00:11:22:33:44:66", "SN2", null, null, "7.1.0", "7.1.0", 1,
                BeatsBase.AdapterType.B2P, new ArrayList(), new ArrayList());
        List<String> answers = new ArrayList<>();
        FirmwareCheckCallback callback = new FirmwareCheckCallback() {
            @Override public void refreshDevice() { answers.add("update"); }
            @Override public void onRefreshRequested(boolean friendlyVersionChanged) { answers.add("up to date"); }
            @Override public void onDismiss() { answers.add("failed"); }
        };

        FirmwareUpdateManager manager = FirmwareUpdateManager.getInstance(context);
        // The callback records one label per method, so an empty list after the loop means none of
        // them ran.
        manager.checkForUpdate(current, callback);
        // When no answer comes, the loop runs all 100 rounds, about 2 s, before the asserts.
        for (int i = 0; i < 100 && answers.isEmpty(); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }

        // The answer for an up-to-date device carries no firmware, and DeviceInfoCallback ends
        // the check there: nothing is saved and no update is reported.
        assertEquals(Collections.emptyList(), answers);
        assertNull(manager.getFirmware(current));
    }

    /** A firmware that needs personalizing: the device's identification goes to the web API, and its personalized link is saved before the download starts. */
    @Test
    public void aPersonalizedFirmwareGetsTheDevicesOwnLinkSaved() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        BeatsDevice device = new BeatsDevice(8206, "Buds", "00:11:22:33:44:77", "SN3", null, null, "2.0.0", "2.0.0", 1,
                BeatsBase.AdapterType.B2P, new ArrayList(), new ArrayList());
        device.identification = new ApSecurityInfo("SN3", 8206, "2.0.0", null);
        Firmware firmware = new Firmware();
        firmware.setVersion("2.1.0");
        firmware.setUrl(server.baseUrl() + "firmware/buds.uarp");
        firmware.setPersonalizationRequired(true);
        FirmwareUpdateManager manager = FirmwareUpdateManager.getInstance(context);
        // The firmware goes into the manager's map under SN3, the same key the saved JSON is read
        // by below, so this device has a firmware that needs personalizing.
        manager.firmwareBySerial.put("SN3", firmware);

        manager.checkDevicesForUpdate(Collections.singletonList(device));
        AppContainer store = AppContainer.getInstance(context);
        String saved = null;
        // The loop waits until the saved JSON contains personalizedUrl, not merely until something
        // is saved, for up to 100 rounds of 20 ms.
        for (int i = 0; i < 100 && (saved == null || !saved.contains("personalizedUrl")); i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            saved = store.preferences.getString("key_firmware_updates_request", null);
        }

        // The link the stand-in made for this device is kept with the device's firmware.
        String link = JsonParser.parseString(saved).getAsJsonObject().getAsJsonObject("SN3").get("personalizedUrl").getAsString();
        assertTrue(link.startsWith(server.baseUrl() + "firmware/"));
        // The ecid query parameter ties the link to this device's identification.
        assertTrue(link.contains("?ecid="));
    }
}
