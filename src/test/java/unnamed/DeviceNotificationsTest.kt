package unnamed

import android.app.Notification
import android.app.NotificationManager
import android.os.Looper
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.apple.bnd.R
import com.apple.beats.BeatsBase
import com.apple.vienna.v4.application.general.ViennaApp
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.BeatsDeviceApi
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.coreutil.model.data.ProductFeature
import com.apple.vienna.v4.interaction.presentation.screens.localizationcheck.FakeDeviceActivity
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity
import com.apple.vienna.v4.interaction.presentation.screens.sharing.reconnect.SharingReconnectActivity
import com.apple.vienna.v4.interaction.system.receivers.UpdateAvailableNotificationBroadcastReceiver
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.google.gson.Gson
import host.PhoneProcess
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication

/**
 * The v5 notification handler the app starts: a fake device connected from the debug screens,
 * then what it reports (its records in the device store) posts the associate request, the
 * low-battery, heart-rate, update-available and sharing-disconnected notices, and the device notice
 * when its source comes back active.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ViennaApp::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class DeviceNotificationsTest {
    private lateinit var app: ViennaApp
    private lateinit var screen: ActivityController<FakeDeviceActivity>

    @After
    fun tearDown() {
        host.FakeDevices.forget()
        AppContainer.getInstance(RuntimeEnvironment.getApplication()).preferences.edit().clear().commit()
    }

    /** Starts the app and connects a fake device from the debug screens. */
    private fun connectFromDebugScreens(): BeatsDeviceApi {
        app = PhoneProcess.start() as ViennaApp
        // the start marks the devices the store kept as not connected; the device connects after that
        run(5000)
        return host.FakeDevices.connect(app, "Bravo", 0)
    }

    /**
     * Starts the app and connects a kept fake speaker (product 9) whose product has the given
     * features through the fake-device connect (the catalogue here lists no product features).
     */
    private fun connect(address: String, vararg features: BeatsDevice.Feature): BeatsDeviceApi {
        app = PhoneProcess.start() as ViennaApp
        // the start marks the devices the store kept as not connected; the device connects after that
        run(1000)
        screen = Robolectric.buildActivity(FakeDeviceActivity::class.java).setup()
        val catalog = DeviceCatalog.create(app)
        val names = features.joinToString(",") { "\"$it\"" }
        catalog.catalog.featuresById[9] =
            Gson().fromJson("{\"product_id\":9,\"versions\":{\"1000.0.0\":[$names]}}", ProductFeature::class.java)
        ProductCatalog.cache[address] = BeatsDevice(9, "Bravo", address, "FB0000000001", null, null, "7.0.2", "7.0.2", -1,
            BeatsBase.AdapterType.BTP, ArrayList<Any>(), ArrayList<Any>())
        val manager = ConnectionManager.getInstance(app) as ConnectionManager2
        runBlocking {
            DeviceConnector(app, manager, catalog).connect(
                ActionEvent(address, 9, "Bravo", -1, "7.0.2", true, null, -1, BeatsBase.AdapterType.BTP, 50, "Speaker")
            )
        }
        return manager.getConnectedDevice()!!
    }

    /** The user leaves the app: the screen goes to the background. */
    private fun leaveApp() {
        screen.pause().stop()
        run(2000)
        assertFalse(AppForegroundState.isForeground)
    }

    /** The device reports a new value, which lands in the device store. */
    private fun report(device: BeatsDeviceApi, property: Property, value: Any) = runBlocking(Dispatchers.IO) {
        ConnectDeviceUseCase().connect(ConnectParams(listOf(DeviceProperty(property, device.bluetoothAddress, value)))).first()
    }

    private fun run(ms: Long) {
        for (i in 0 until ms / 100) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
    }

    private fun await(find: (NotificationManager) -> Notification?): Notification? {
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        for (i in 0 until 250) {
            find(notifications)?.let { return it }
            Thread.sleep(30)
            run(100)
        }
        return null
    }

    /**
     * The associate request the connect posts is handled: the device is marked as asked and, the
     * app being in the foreground, the request is withdrawn (the app's own screens ask instead).
     */
    private fun awaitAssociateRequest(device: BeatsDeviceApi) {
        val notifications = app.getSystemService(NotificationManager::class.java)!!
        for (i in 0 until 400) {
            if (AppContainer.getInstance(app).preferences.getBoolean("key_associate_request_notification_" + device.bluetoothAddress, false)
                && tagged("associate_request_tag")(notifications) == null) return
            run(100)
        }
        fail("the associate request is not handled")
    }

    private fun tagged(tag: String): (NotificationManager) -> Notification? =
        { manager -> manager.activeNotifications.firstOrNull { it.tag == tag }?.notification }

    private fun opens(notification: Notification): String =
        shadowOf(notification.contentIntent).savedIntent.component!!.className

    @Test
    fun aDeviceThatIsNotAssociatedAsksForTheAssociationOnce() {
        // connected while the app is in the foreground: the request is posted once, the device marked, and the
        // request withdrawn again (the home screen asks), so it cannot keep the home screen's education cards coming
        val device = connectFromDebugScreens()
        host.FakeDevices.idleUntil { AppContainer.getInstance(app).preferences.getBoolean("key_associate_request_notification_" + device.bluetoothAddress, false) }
        run(6000)
        assertNull(tagged("associate_request_tag")(app.getSystemService(NotificationManager::class.java)!!))
    }

    @Test
    fun aLowBatteryPostsTheBatteryNoticeOnceTheAppIsLeft() {
        val device = connect("00:11:22:33:44:91", BeatsDevice.Feature.RENAME)
        // the associate request shows for its 30 s, then the user leaves the app
        awaitAssociateRequest(device)
        leaveApp()
        report(device, Property.BATTERY_LEVEL, 5)
        val battery = await(tagged("beats_battery_tag"))
        assertNotNull(battery)
        assertEquals("channel_batteries", battery!!.channelId)
        assertEquals(SettingsActivity::class.java.name, opens(battery))
        // swiping it away tells NotificationDismissedBroadcastReceiver
        assertEquals(
            "com.apple.vienna.v4.interaction.system.receivers.NotificationDismissedBroadcastReceiver",
            shadowOf(battery.deleteIntent).savedIntent.component!!.className
        )
    }

    @Test
    fun theHeartRateSensorTurningOnPostsTheActivatingNotice() {
        val device = connect("00:11:22:33:44:92", BeatsDevice.Feature.HEART_RATE_SENSOR)
        awaitAssociateRequest(device)
        leaveApp()
        report(device, Property.HRM_STATE, SealStatus.ACTIVE_IN_PROGRESS.value)
        val activating = await(tagged("beats_heart_rate_activating_tag"))
        assertNotNull(activating)
        assertEquals("channel_heart_rate", activating!!.channelId)
        assertEquals(SettingsActivity::class.java.name, opens(activating))
    }

    @Test
    fun anAvailableUpdatePostsTheNoticeWhoseIgnoreRemovesIt() {
        val device = connect("00:11:22:33:44:93")
        // an update is downloaded for the device (the downloader keeps its file where the transfer finds it) and
        // waits while the user is away from the app
        val manager = FirmwareUpdateManager.getInstance(app)
        FirmwareDownloadListener().apply { this.manager = manager; this.device = device }
            .onCompleted(java.io.ByteArrayInputStream(ByteArray(16)), "speaker-7.1.0.bin")
        device.updateStatus = 1
        leaveApp()
        manager.checkDevicesForUpdate(listOf(device))
        val id = device.bluetoothAddress.hashCode() + 412372497
        val update = await { manager -> manager.activeNotifications.firstOrNull { it.id == id && it.tag == null }?.notification }
        assertNotNull(update)
        assertEquals("channel_beats_update_available", update!!.channelId)
        assertEquals(SettingsActivity::class.java.name, opens(update))
        val ignore = update.actions.single().actionIntent
        assertEquals(UpdateAvailableNotificationBroadcastReceiver::class.java.name, shadowOf(ignore).savedIntent.component!!.className)
        ignore.send()
        run(1000)
        assertNull(app.getSystemService(NotificationManager::class.java)!!.activeNotifications.firstOrNull { it.id == id && it.tag == null })
        assertTrue(AppContainer.getInstance(app).isNotificationIgnored(id))
    }

    @Test
    fun aDeviceWhoseSourceComesBackActivePostsTheDeviceNotice() {
        val device = connect("00:11:22:33:44:95")
        awaitAssociateRequest(device)
        leaveApp()
        report(device, Property.FIRMWARE_UPDATE_TYPE, FirmwareUpdateType.NONE)
        run(1000)
        assertNull(tagged("beats_battery_tag")(app.getSystemService(NotificationManager::class.java)!!))
        // the first values only seed what the connection and the source were; a return to active
        // after that is what posts the notice
        for (state in listOf(BeatsDevice.ActiveState.NOT_ACTIVE, BeatsDevice.ActiveState.ACTIVE, BeatsDevice.ActiveState.NOT_ACTIVE, BeatsDevice.ActiveState.ACTIVE)) {
            report(device, Property.ACTIVE_SOURCE, state)
            run(1000)
        }
        val notice = await(tagged("beats_battery_tag"))
        assertNotNull(notice)
        assertEquals(SettingsActivity::class.java.name, opens(notice!!))
    }

    @Test
    fun aSharingDeviceThatDisconnectsPostsTheReconnectNotice() {
        val device = connect("00:11:22:33:44:94", BeatsDevice.Feature.SHARING)
        val manager = GlobalContext.get().get<com.apple.vienna.v4.application.managers.BeatsNotificationManager>()
        val id = device.bluetoothAddress.hashCode() + manager.notificationIdSeed
        awaitAssociateRequest(device)
        report(device, Property.CONNECTION_STATE, ConnectionState.NOT_CONNECTED)
        val disconnected = await { notifications -> notifications.activeNotifications.firstOrNull { it.id == id }?.notification }
        assertNotNull(disconnected)
        assertEquals("channel_beats_disconnected", disconnected!!.channelId)
        assertEquals(SharingReconnectActivity::class.java.name, opens(disconnected))
        // The screen the notice opens reconnects this device.
        assertEquals(device.bluetoothAddress, unnamed.AppContainer.getInstance(RuntimeEnvironment.getApplication()).getSharedAddress())
    }
}
