package unnamed

import kotlinx.coroutines.CoroutineScope
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Handler
import android.os.Looper
import android.widget.RemoteViews
import com.apple.bnd.R
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.ConnectionManagerImpl
import com.apple.vienna.v4.application.managers.DeviceNotificationManager
import com.apple.vienna.v4.application.managers.ManagedDevice
import com.apple.vienna.v4.application.managers.ManagerSettings
import com.apple.vienna.v4.application.managers.ManagerState
import com.apple.vienna.v4.interaction.presentation.screens.sharing.reconnect.SharingReconnectActivity
import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import java.util.Objects

public class BeatsNotificationHandler2(coroutineScope: CoroutineScope) : BatteryNotificationHandler(coroutineScope) {
    public lateinit var connectionManager: ConnectionManagerHandle
    public lateinit var notificationManager: DeviceNotificationManager
    public lateinit var settingsRepository: AppContainer
    public lateinit var managerSettings: ManagerSettings
    public lateinit var scope: CoroutineScope
    public var deviceAddress: String? = null

    public companion object {
        /**
         * Returns Nothing, so collect only ends by cancellation or an exception.
         */
        @JvmStatic
        public suspend fun createBeatsChannel(handler: BeatsNotificationHandler2): Nothing {
            val events = DebugFlags.deviceEvents
            val collector = EventCollector(0)
            collector.handler = handler
            events.flow.collect(collector)
        }

        @JvmStatic
        public suspend fun createSharingChannel(handler: BeatsNotificationHandler2): Nothing {
            val events = DebugFlags.alertEvents
            val collector = EventCollector(1)
            collector.handler = handler
            events.flow.collect(collector)
        }

        @JvmStatic
        public suspend fun createAssociateChannel(handler: BeatsNotificationHandler2): Nothing {
            val settingsRepository = handler.settingsRepository
            val changes = (settingsRepository as SettingsRepositoryImpl).changes
            val collector = EventCollector(2)
            collector.handler = handler
            changes.flow.collect(collector)
        }

        @JvmStatic
        public suspend fun awaitDeviceCheck(handler: BeatsNotificationHandler2) {
            val factory = FlowFactory()
            factory.items = emptyList()
            val flow = factory.invoke(null) as DeviceFlow
            val collector = DeviceCollector()
            collector.handler = handler
            flow.collect(collector)
        }
    }

    override fun onDeviceDisconnected() {
        val deviceToDisconnect = this.currentDevice
        if (deviceToDisconnect != null) {
            Objects.toString(deviceToDisconnect)
            val converted = BeatsDeviceLegacy(deviceToDisconnect, scope = scope)
            if (converted.containsFeature(BeatsDevice.Feature.SHARING)) {
                val name = FirmwareUpdateActivity::class.java.name
                // No disconnect notice is posted while the firmware update screen is in front. The
                // dismissals below still run.
                if (name != AppForegroundState.topActivityName) {
                    val d = this.notificationManager
                    val deviceAddressToCancel = settingsRepository.getLastAddress()
                    // The id is the address hashCode plus idOffset, the same formula used when the
                    // disconnect notice is posted and cancelled on reconnect. This removes the
                    // last address's notice before a new one goes up.
                    if (deviceAddressToCancel != null) {
                        (d.notifications.systemManager as NotificationManager)
                            .cancel(deviceAddressToCancel.hashCode() + d.idOffset)
                    }

                    // Debug mode or the skip preference suppresses the notice entirely.
                    if (!DebugFlags.debugMode && !settingsRepository.preferences.getBoolean("key_skip_reconnect_screen", false)) {
                        val manager = this.notificationManager
                        val center = manager.notifications
                        val resources = manager.resources
                        val title = (resources.strings as StringProvider)
                            .getStringOrDefault(R.string.sharing_disconnected_notification_title, "")

                        val strings = resources.strings as StringProvider
                        val description = strings.context
                            .getString(R.string.sharing_disconnected_notification_description, converted.getDeviceName())

                        // The request code comes from the device address, so each device keeps a
                        // separate pending intent.
                        val intent: PendingIntent = ContextDrawables.activityIntent(
                            manager.context,
                            converted.getBluetoothAddress().hashCode(),
                            SharingReconnectActivity::class.java,
                            201326592,
                            null,
                            null,
                            248
                        )

                        val channelName = (resources.strings as StringProvider)
                            .getStringOrDefault(R.string.sharing_disconnected_notification_channel_name, "")

                        // The channel is created before posting, because notifications sent to a
                        // missing channel are not shown on Android 8 and later.
                        manager.createChannel("channel_beats_disconnected", channelName ?: "", 7)

                        val views = center.remoteViews(R.layout.notification_device_disconnected)
                        views.setTextViewText(R.id.title, title)
                        views.setTextViewText(R.id.subtitle, description)
                        val imageRes = (resources.images as ProductImages).imageFor(converted.getProductId())
                        manager.setDeviceImage(views, R.id.beatsImage, imageRes, 62)
                        manager.setDeviceImage(views, R.id.smallBeatsImage, imageRes, 40)
                        views.setViewVisibility(R.id.notification_beats_logo, 8)
                        views.setViewVisibility(R.id.notification_beats_title, 8)
                        views.setViewVisibility(R.id.beatsImage, 8)
                        views.setViewVisibility(R.id.smallBeatsImage, 0)
                        views.setViewPadding(R.id.layoutNotification, 0, 0, 0, 0)

                        // The expanded layout starts as a copy of the collapsed one, so only the
                        // differing visibilities are set here.
                        val expandedViews = RemoteViews(views)
                        expandedViews.setViewVisibility(R.id.title, 0)
                        expandedViews.setViewVisibility(R.id.beatsImage, 0)
                        expandedViews.setViewVisibility(R.id.smallBeatsImage, 8)

                        val builder = center.builder("channel_beats_disconnected")
                        builder.contentTitle = NotificationBuilder.limitLength(title)
                        builder.contentText = NotificationBuilder.limitLength(description)
                        builder.contentView = views
                        builder.bigContentView = expandedViews
                        builder.priority = 1
                        builder.contentIntent = intent
                        val deleteIntent = manager.deleteIntent()
                        val target: Notification = builder.notification
                        target.deleteIntent = deleteIntent
                        target.icon = R.drawable.ic_beats_logo
                        builder.timeout = 14400000L
                        builder.setFlag(16, true)
                        builder.setStyle(CustomViewStyle())
                        if (manager.headsUpEnabled) {
                            builder.headsUpContentView = views
                        }
                        // This id must match the ones cancelled for the last address above and in
                        // onDeviceConnected.
                        val id = converted.getBluetoothAddress().hashCode() + manager.idOffset
                        val notification = builder.build()
                        (center.systemManager as NotificationManager).notify(id, notification)
                    }
                }
            }

            // These dismissals run for every disconnected device, whether or not it has the
            // sharing feature.
            this.notificationManager.dismissDevice(converted, converted.getBluetoothAddress())
            val notifications = this.notificationManager.notifications
            val bluetoothAddress = converted.getBluetoothAddress()
            (notifications.systemManager as NotificationManager).cancel("associate_request_tag", bluetoothAddress.hashCode())
            this.notificationManager.dismissDeviceAlerts(converted, converted.getBluetoothAddress())
            this.notificationManager.dismissDeviceUpdates(converted, converted.getBluetoothAddress())
            // While managerSettings is disabled, the disconnect time is recorded per address.
            if (!managerSettings.enabled) {
                val disconnectedAddress = converted.getBluetoothAddress()
                DisconnectLog.active = false
                DisconnectLog.timestamps.put(disconnectedAddress, System.currentTimeMillis())
            }
        }
        // Cleared even when no device was current.
        this.currentDevice = null
    }

    override fun onDeviceConnected(context: ScopeContext, device: DeviceWithProperties) {
        val launchScope: CoroutineScope = this.scope
        val settingsRepository: AppContainer = this.settingsRepository
        val notificationManager: DeviceNotificationManager = this.notificationManager
        this.currentDevice = device
        // Debug mode skips the association check and notification. The cancellations and jobs
        // below still run.
        if (DebugFlags.debugMode.not()) {
            val beatsDevice = device.getBluetoothAddress()
            // A per-address flag that limits the associate request to one showing per device.
            val hasDeviceBeenConnected = settingsRepository.preferences.getBoolean("key_associate_request_notification_$beatsDevice", false)
            // The connection manager's instance is used only when its address matches. Otherwise
            // the device is wrapped.
            val deviceFromManager = (this.connectionManager as ConnectionManagerImpl).connectedDevice()?.takeIf { m ->
                m.getBluetoothAddress() == device.getBluetoothAddress()
            }
            val convertedDevice: ManagedDevice = deviceFromManager ?: BeatsDeviceLegacy(device, scope = this.scope)
            val hasConnectionPermission = ConnectionPolicy.isAssociated(convertedDevice.getBluetoothAddress())

            if (hasConnectionPermission.not() && !hasDeviceBeenConnected) {
                val handler = Handler(Looper.getMainLooper())
                val task = MainThreadTask(22)
                task.receiver = notificationManager
                task.device = convertedDevice
                handler.post(task)
                // The device is marked right after the task is queued, so the flag is set before
                // the main looper runs it.
                settingsRepository.markAssociateRequest(convertedDevice.getBluetoothAddress())
            } else {
                this.notificationManager.postNotification(2, convertedDevice.getBluetoothAddress(), convertedDevice, null, null)
            }
        }

        val deviceToCancel = device.getBluetoothAddress()

        // Removes this device's disconnect notice using the same id it was posted with.
        deviceToCancel?.let { beatsAddress ->
            (notificationManager.notifications.systemManager as NotificationManager)
                .cancel(beatsAddress.hashCode() + notificationManager.idOffset)
        }

        val foundAddress = device.getBluetoothAddress()
        (notificationManager.notifications.systemManager as NotificationManager).cancel("beats_found_tag", foundAddress.hashCode())
        ManagerState.update(null)
        val address = device.getBluetoothAddress()
        EnumEntriesFactory.launch(launchScope, context, null, AddressSyncJob(this, address, device, null, 5), 2)
            .onCompletion(JobCompletionHandler(23))
        EnumEntriesFactory.launch(launchScope, context, null, DeviceWatchJob(null, this, device), 2)
            .onCompletion(JobCompletionHandler(24))
        EnumEntriesFactory.launch(launchScope, context, null, DeviceStatusJob(null, this, device), 2)
            .onCompletion(JobCompletionHandler(27))
        EnumEntriesFactory.launch(launchScope, context, null, DeviceEventJob(null, this, device), 2)
            .onCompletion(JobCompletionHandler(26))
        EnumEntriesFactory.launch(launchScope, context, null, DeviceStateJob(null, this, device), 2)
            .onCompletion(JobCompletionHandler(25))
        EnumEntriesFactory.launch(launchScope, context, null, DeviceUpdateJob(null, this, device), 2)
            .onCompletion(JobCompletionHandler(28))
        EnumEntriesFactory.launch(launchScope, context, null, DeviceSessionJob(this, device, null, 2), 2)
            .onCompletion(JobCompletionHandler(29))
    }
}
