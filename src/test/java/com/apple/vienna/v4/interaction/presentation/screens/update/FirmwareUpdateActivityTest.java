package com.apple.vienna.v4.interaction.presentation.screens.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.BatteryManager;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.os.Looper;
import android.widget.TextView;

import com.apple.beats.BeatsBase;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.application.managers.DeviceEventHandler;
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.coreutil.model.data.Firmware;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.FakeDevices;
import host.PhoneProcess;
import kotlin.jvm.JvmClassMappingKt;
import org.koin.core.qualifier.QualifierKt;
import unnamed.AppContainer;
import unnamed.BluetoothGattTransport;
import unnamed.ConnectedState;
import unnamed.FirmwareUpdatePresenter;
import unnamed.NotificationsEnabledState;
import unnamed.StateListener;
import unnamed.PairingRequest;
import unnamed.Transport;
import unnamed.BeatsControllerImpl;

/** The transfer job from the app's start: the update screen sends the downloaded firmware to the fake device, shows its progress, ends on "almost complete", and once the device comes back on the new version the home screen opens the all-set screen. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FirmwareUpdateActivityTest {
    @After
    public void tearDown() {
        ((ConnectionManager2) ConnectionManager.getInstance(RuntimeEnvironment.getApplication())).activeDevice = null;
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void theFirmwareGoesToTheFakeDeviceWithProgress() throws Exception {
        // a new process: no update manager left from earlier tests
        FirmwareUpdateManager.instance = null;
        Application app = PhoneProcess.start();
        BeatsDevice device = new BeatsDevice(8206, "Buds", "00:11:22:33:44:55", "SN1", null, null, "2.0.0", "2.0.0", 1,
                BeatsBase.AdapterType.B2P, new ArrayList(Arrays.asList(BeatsDevice.Feature.SKIP_BATTERY)), new ArrayList());
        connectWithDownloadedFirmware(app, device);
        FirmwareUpdateActivity activity = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup().get();
        for (int i = 0; i < 100 && activity.progressBar.getProgress() == 0; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(activity.progressBar.getProgress() > 0);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));

        assertEquals(app.getString(R.string.update_almost_complete_header), activity.deviceNameView.getText().toString());

        // The headphones restart into 2.1.0: the link drops and they report their properties again.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // The home screen opens again and shows the all-set screen.
        SettingsActivity home = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        android.content.Intent allSetIntent = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(AllSetFirmwareUpdateActivity.class.getName(), allSetIntent.getComponent().getClassName());
        // The all-set screen tells that the device, now on 2.1.0, is up to date.
        AllSetFirmwareUpdateActivity allSet = Robolectric.buildActivity(AllSetFirmwareUpdateActivity.class, allSetIntent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("2.1.0", ((ConnectionManager2) ConnectionManager.getInstance(app)).getConnectedDevice().getFirmwareVersion());
        assertEquals(app.getString(R.string.update_complete_header), allSet.headerView.getText().toString());
        assertEquals(app.getString(R.string.update_complete_body_default, device.getProductName()), allSet.headerMessageView.getText().toString());
    }

    /** From the home screen of a fake device: the update row opens the stand-in server's notes and the fake device takes the update. */
    @Test
    public void theHomeScreensUpdateRowOpensTheNotesAndTheFakeDeviceTakesTheUpdate() throws Exception {
        stubs.ApiStubServer server = stubs.ApiStubServer.start(0, java.nio.file.Paths.get("stubs/data"));
        System.setProperty("vienna.api.base", server.baseUrl());
        unnamed.ContextualDelegate.instance = null;
        FirmwareUpdateManager.instance = null;
        try {
            Application app = PhoneProcess.start();
            Shadows.shadowOf(app.getSystemService(BatteryManager.class)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);
            FakeDevices.connect(app, "Studio", 0);
            SettingsActivity home = Robolectric.buildActivity(SettingsActivity.class).setup().get();
            androidx.recyclerview.widget.RecyclerView list = home.findViewById(R.id.settingsRecyclerView);
            List items = ((unnamed.FeatureListAdapter) list.getAdapter()).items;
            // stubs/data/firmware.json offers 7.1.0 for the Headphones
            FakeDevices.idleUntil(() -> items.stream().anyMatch(item -> ((unnamed.FeatureItem) item).kind == unnamed.FeatureKind.UPDATE_AVAILABLE));
            list.measure(0, 0);
            list.layout(0, 0, 1080, 1920);
            ((android.view.ViewGroup) list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.settings_item_container)).getChildAt(0).performClick();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            // (the home screen's education cards start first)
            android.content.Intent notesIntent = Shadows.shadowOf(home).getNextStartedActivity();
            while (notesIntent != null && !notesIntent.getComponent().getClassName().equals(ReleaseNotesActivity.class.getName())) {
                notesIntent = Shadows.shadowOf(home).getNextStartedActivity();
            }
            assertEquals(ReleaseNotesActivity.class.getName(), notesIntent.getComponent().getClassName());
            ReleaseNotesActivity notes = Robolectric.buildActivity(ReleaseNotesActivity.class, notesIntent).setup().get();
            assertEquals("Improves noise control and call quality.", notes.releaseNotesView.getText().toString());

            notes.startUpdateButton.performClick();
            FirmwareUpdateActivity update = Robolectric.buildActivity(FirmwareUpdateActivity.class, Shadows.shadowOf(notes).getNextStartedActivity()).setup().get();
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(32));
            assertEquals(app.getString(R.string.update_almost_complete_header), update.deviceNameView.getText().toString());
        } finally {
            server.stop();
            System.clearProperty("vienna.api.base");
            unnamed.ContextualDelegate.instance = null;
            FakeDevices.forget();
        }
    }

    /** A tap outside the notes card leaves them and stops the firmware transfer (the manager's Koin-built ConnectionController resets). */
    @Test
    public void aTapOutsideTheNotesLeavesThemAndStopsTheTransfer() {
        FirmwareUpdateManager.instance = null;
        Application app = PhoneProcess.start();
        FakeDevices.connect(app, "Buds", 0);
        ReleaseNotesActivity notes = Robolectric.buildActivity(ReleaseNotesActivity.class).setup().get();
        notes.findViewById(R.id.touch_outside).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(notes.updateController.isLeaving);
        assertTrue(notes.isFinishing());
        FakeDevices.forget();
    }

    /** The update screen of a connected device with no firmware downloaded: back stops the transfer and leaves the screen. */
    @Test
    public void backLeavesTheScreenOfADeviceWithNoFirmware() {
        FirmwareUpdateManager.instance = null;
        Application app = PhoneProcess.start();
        BeatsDevice device = new BeatsDevice(8206, "Buds", "00:11:22:33:44:55", "SN1", null, null, "2.0.0", "2.0.0", 1,
                BeatsBase.AdapterType.B2P, new ArrayList(Arrays.asList(BeatsDevice.Feature.SKIP_BATTERY)), new ArrayList());
        device.setIsConnected(true);
        ((ConnectionManager2) ConnectionManager.getInstance(app)).activeDevice = device;
        FirmwareUpdateActivity activity = Robolectric.buildActivity(FirmwareUpdateActivity.class).setup().get();
        activity.getOnBackPressedDispatcher().onBackPressed();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(activity.isFinishing());
    }

    /** A device whose transfer fails to start (its start throws): the transfer's worker ends as failed instead of waiting on. */
    @Test
    public void aTransferThatFailsToStartEndsTheWorkAsFailed() throws Exception {
        FirmwareUpdateManager.instance = null;
        Application app = PhoneProcess.start();
        BeatsDevice device = new BeatsDevice(8206, "Buds", "00:11:22:33:44:55", "SN1", null, null, "2.0.0", "2.0.0", 1,
                BeatsBase.AdapterType.B2P, new ArrayList(Arrays.asList(BeatsDevice.Feature.SKIP_BATTERY)), new ArrayList()) {
            @Override
            public boolean transferFirmware(String filePath, StateListener firmwareListener, boolean overGatt) {
                throw new IllegalStateException("link lost");
            }
        };
        connectWithDownloadedFirmware(app, device);
        FirmwareUpdateManager.getInstance(app).startTransfer(null);
        List<WorkInfo> works = new ArrayList<>();
        FakeDevices.idleUntil(() -> {
            try {
                works.clear();
                works.addAll(WorkManager.getInstance(app).getWorkInfosForUniqueWork("FirmwareTransferWorker").get());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            return works.size() == 1 && works.get(0).getState().isFinished();
        });
        assertEquals(WorkInfo.State.FAILED, works.get(0).getState());
    }

    /** The connected fake device with the firmware 2.1.0 downloaded and the phone's battery at 80%; gives its fake controller. */
    private static BeatsControllerImpl connectWithDownloadedFirmware(Application app, BeatsDevice device) throws Exception {
        BeatsControllerImpl controller = new BeatsControllerImpl(BeatsBase.AdapterType.B2P);
        controller.setEventHandler(new DeviceEventHandler(app, device));
        device.controller = controller;
        device.setIsConnected(true);
        ((ConnectionManager2) ConnectionManager.getInstance(app)).activeDevice = device;
        // the downloaded firmware, where the downloader keeps it
        Firmware firmware = new Firmware();
        firmware.setVersion("2.1.0");
        FirmwareUpdateManager.getInstance(app).firmwareBySerial.put("SN1", firmware);
        AppContainer.getInstance(app).putFirmware("SN1", firmware);
        File folder = new File(app.getFilesDir(), FirmwareUpdateManager.getFirmwareDir("SN1"));
        folder.mkdirs();
        Files.write(new File(folder, "buds-2.1.0.uarp").toPath(), new byte[] {1, 2, 3});
        Shadows.shadowOf((BatteryManager) app.getSystemService(Context.BATTERY_SERVICE)).setIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY, 80);

        return controller;
    }

    /** Starts the app, connects a fake device that takes its firmware over GATT and starts the update's transfer (the manager's worker); returns once the GATT link is being made. */
    private void startGattTransfer() throws Exception {
        FirmwareUpdateManager.instance = null;
        Application app = PhoneProcess.start();
        connectWithDownloadedFirmware(app, gattDevice());
        FirmwareUpdateManager.getInstance(app).startTransfer(new StateListener() {
            public void onProgress(int percent) { progress.add(percent); }
            public void onTransferComplete(BeatsDeviceApi device) { }
            public void onTransferCancelled() { }
            public void onTransferFailed(BeatsDeviceApi device) { failed.add(device); }
            public void onTransferStopped(BeatsDeviceApi device) { }
            public void onTransferInterrupted(BeatsDeviceApi device) { }
        });
        transport = (BluetoothGattTransport) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Transport.class), QualifierKt.named("firmware"), null);
        FakeDevices.idleUntil(() -> transport.gatt != null);
    }

    private static BeatsDevice gattDevice() {
        return new BeatsDevice(8206, "Buds", GATT_ADDRESS, "SN1", null, null, "2.0.0", "2.0.0", 1, BeatsBase.AdapterType.B2P,
                new ArrayList(Arrays.asList(BeatsDevice.Feature.SKIP_BATTERY, BeatsDevice.Feature.FIRMWARE_TRANSFER_OVER_GATT)), new ArrayList());
    }

    private static final String GATT_ADDRESS = "00:11:22:33:44:66";
    private BluetoothGattTransport transport;
    private final List<Integer> progress = Collections.synchronizedList(new ArrayList<>());
    private final List<BeatsDeviceApi> failed = Collections.synchronizedList(new ArrayList<>());

    /** The release notes' start button opens the update screen (its GATT presenter); once the device reports it can take the firmware, the transfer's LE link goes to the fake device. */
    @Test
    public void overGattTheUpdateScreenStartsTheTransferOnceTheDeviceIsReady() throws Exception {
        FirmwareUpdateManager.instance = null;
        Application app = PhoneProcess.start();
        BeatsControllerImpl controller = connectWithDownloadedFirmware(app, gattDevice());
        ReleaseNotesActivity notes = Robolectric.buildActivity(ReleaseNotesActivity.class).setup().get();
        notes.findViewById(R.id.start_update).performClick();
        FirmwareUpdateActivity update = Robolectric.buildActivity(FirmwareUpdateActivity.class, Shadows.shadowOf(notes).getNextStartedActivity()).setup().get();
        assertTrue(update.stateMachine instanceof FirmwareUpdatePresenter);
        transport = (BluetoothGattTransport) GlobalContext.INSTANCE.get().get(JvmClassMappingKt.getKotlinClass(Transport.class), QualifierKt.named("firmware"), null);
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(transport.gatt == null);
        controller.getEventHandler().onReadyToTransfer();
        FakeDevices.idleUntil(() -> transport.gatt != null);
        assertEquals(GATT_ADDRESS, transport.gatt.getDevice().getAddress());
    }

    /** The device's LE link comes up and gets ready: only then the firmware goes to the fake device, which reports progress. */
    @Test
    public void overGattTheFirmwareGoesToTheFakeDeviceOnceTheLinkIsReady() throws Exception {
        startGattTransfer();
        // The device offers the firmware service with its indicating characteristic.
        BluetoothGattService service = new BluetoothGattService(PairingRequest.FALLBACK_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(PairingRequest.CHARACTERISTIC_UUID,
                BluetoothGattCharacteristic.PROPERTY_INDICATE | BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(BluetoothGattTransport.clientConfigUuid, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        BluetoothGatt gatt = transport.gatt;
        Shadows.shadowOf(gatt).addDiscoverableService(service);
        // The link is being made: nothing is sent yet.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(progress.isEmpty());
        // The link comes up; the simulated device enables the indications, so the link is ready.
        Shadows.shadowOf(gatt).notifyConnection(GATT_ADDRESS);
        FakeDevices.idleUntil(() -> !progress.isEmpty());
        // The fake device steps its progress each second.
        for (int i = 0; i < 100 && progress.size() < 2; i++) {
            Thread.sleep(20);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        assertTrue(transport.getConnectionState().getValue() instanceof NotificationsEnabledState);
        assertTrue(progress.get(progress.size() - 1) > 0);
        assertTrue(failed.isEmpty());
    }

    /** The LE link drops before it is ready: the transfer is reported failed and the fake device gets no file. */
    @Test
    public void overGattADroppedLinkReportsTheTransferFailed() throws Exception {
        startGattTransfer();
        Shadows.shadowOf(transport.gatt).notifyConnection(GATT_ADDRESS);
        FakeDevices.idleUntil(() -> transport.getConnectionState().getValue() instanceof ConnectedState);
        Shadows.shadowOf(transport.gatt).notifyDisconnection(GATT_ADDRESS);
        FakeDevices.idleUntil(() -> !failed.isEmpty());
        assertEquals("SN1", failed.get(0).getSerialNumber());
        assertTrue(progress.isEmpty());
    }
}
