/*
 * Reacts to a device connecting or disconnecting by posting, cancelling and scheduling system
 * notifications and by starting per-device jobs. onDeviceConnected stores currentDevice, posts
 * either an associate request or a delayed notice, cancels the disconnected and found notices,
 * then launches seven jobs on scope. onDeviceDisconnected reads currentDevice back, may post a
 * reconnect notice for a device with the SHARING feature, schedules follow-up notices and clears
 * currentDevice. Both callbacks key the disconnected notice by address.hashCode() +
 * notificationIdSeed, so a reconnect cancels it. The companion functions collect app-wide flows
 * into collectors that hold this handler.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import com.apple.bnd.R
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.BeatsNotificationManager
import com.apple.vienna.v4.application.managers.BeatsDeviceApi
import com.apple.vienna.v5.data.database.Property
import org.koin.core.context.GlobalContext
import com.apple.vienna.v4.application.managers.ManagerSettings
import com.apple.vienna.v4.application.managers.ManagerState
import com.apple.vienna.v4.interaction.presentation.screens.sharing.reconnect.SharingReconnectActivity
import com.apple.vienna.v4.interaction.presentation.screens.update.FirmwareUpdateActivity
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import java.util.Objects
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch

public class BeatsNotificationHandler2(coroutineScope: CoroutineScope) : ConnectedDeviceHandler(coroutineScope) {
    /**
     * The callbacks read these lateinit fields without checks, so each field a callback uses must
     * be assigned before that callback runs, or the access throws
     * UninitializedPropertyAccessException.
     */
    public lateinit var connectionManager: ConnectionManagerHandle
    public lateinit var notificationManager: BeatsNotificationManager
    public lateinit var settingsRepository: AppContainer
    public lateinit var managerSettings: ManagerSettings
    public lateinit var scope: CoroutineScope
    public var deviceAddress: String? = null

    public companion object {
        @JvmStatic
        public suspend fun createBeatsChannel(handler: BeatsNotificationHandler2): Nothing {
            val events = ConfigurationChanges.updates
            val collector = BatteryNotificationHandler(0)
            collector.owner = handler
            events.collect(collector)
        }

        @JvmStatic
        public suspend fun createSharingChannel(handler: BeatsNotificationHandler2): Nothing {
            val events = AppForegroundState.foregroundFlow
            val collector = BatteryNotificationHandler(1)
            collector.owner = handler
            events.collect(collector)
        }

        @JvmStatic
        public suspend fun createAssociateChannel(handler: BeatsNotificationHandler2): Nothing {
            val settingsRepository = handler.settingsRepository
            val changes = settingsRepository.associateRequestChanges
            val collector = BatteryNotificationHandler(2)
            collector.owner = handler
            changes.collect(collector)
        }

        /**
         * The handler's own work on its scope (SuspendLambdaDispatcher kind 7): keeps the stored
         * devices' update notices in step with the store (DeviceListSyncCollector).
         */
        @JvmStatic
        public suspend fun run(handler: BeatsNotificationHandler2) {
            val collector = DeviceListSyncCollector()
            collector.deviceRepository = handler
            DeviceUpdateChanges.observe(handler).collect(collector)
        }

        @JvmStatic
        public suspend fun awaitDeviceCheck(handler: BeatsNotificationHandler2) {
            // The repository comes from Koin's global context rather than a field, so Koin must be
            // started before this runs. DeviceCollector receives the flow for CONNECTION_STATE
            // matching CONNECTED.
            val flow = GlobalContext.get().get<PropertyRepository>().queryPropertyState(Property.CONNECTION_STATE, ConnectionState.CONNECTED)
            val collector = DeviceCollector()
            collector.handler = handler
            flow.collect(collector)
        }
    }

    override fun onDeviceDisconnected() {
        // currentDevice is set by onDeviceConnected. When it is null, nothing is posted or
        // scheduled and only the final null assignment runs.
        val deviceToDisconnect = this.currentDevice
        if (deviceToDisconnect != null) {
            Objects.toString(deviceToDisconnect)
            // The wrapper provides the feature, address, name and product-id queries used below.
            val converted = BeatsDeviceLegacy(deviceToDisconnect, scope = scope)
            if (converted.containsFeature(BeatsDevice.Feature.SHARING)) {
                val name = FirmwareUpdateActivity::class.java.name
                // No reconnect notice is posted while FirmwareUpdateActivity is the top activity.
                if (name != AppForegroundState.topActivityName) {
                    val d = this.notificationManager
                    // This uses the same id formula as the notify call below, so it removes any
                    // notice posted for the stored last address, not the one for the device now
                    // disconnecting.
                    val deviceAddressToCancel = settingsRepository.getLastAddress()
                    if (deviceAddressToCancel != null) {
                        (d.notificationHelper.pending as NotificationManager)
                            .cancel(deviceAddressToCancel.hashCode() + d.notificationIdSeed)
                    }

                    // Debug mode or a true key_skip_reconnect_screen preference suppresses the
                    // notice. The cancel above still runs either way.
                    if (!DebugFlags.debugMode && !settingsRepository.preferences.getBoolean("key_skip_reconnect_screen", false)) {
                        // The reconnect screen the notice opens (and Welcome's route) reads this
                        // address; nothing else keeps it.
                        settingsRepository.setSharedAddress(converted.getBluetoothAddress())
                        val manager = this.notificationManager
                        val center = manager.notificationHelper
                        val resources = manager.resourceProvider
                        val title = (resources.stringResolver as BeatsStringResolver)
                            .getStringOrDefault(R.string.sharing_disconnected_notification_title, "")

                        val strings = resources.stringResolver as BeatsStringResolver
                        val description = strings.context
                            .getString(R.string.sharing_disconnected_notification_description, converted.getDeviceName())

                        // The request code is the address hash, so each device gets its own
                        // PendingIntent. FLAG_UPDATE_CURRENT refreshes the existing one when the
                        // same device disconnects again.
                        val intent: PendingIntent = PendingIntentFactory.createActivityIntent(
                            manager.pendingIntentFactory,
                            converted.getBluetoothAddress().hashCode(),
                            SharingReconnectActivity::class.java,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                            null,
                            null,
                            248
                        )

                        val channelName = (resources.stringResolver as BeatsStringResolver)
                            .getStringOrDefault(R.string.sharing_disconnected_notification_channel_name, "")

                        // The channel must exist under the id that createBanner uses below, so it
                        // is created before the builder.
                        manager.createChannel("channel_beats_disconnected", channelName ?: "", 7)

                        // The collapsed layout shows only the small image. The logo, brand title
                        // and large image are hidden, and the layout has no padding.
                        val views = center.createRemoteViews(R.layout.notification_device_disconnected)
                        views.setTextViewText(R.id.title, title)
                        views.setTextViewText(R.id.subtitle, description)
                        val imageRes = (resources.drawableProvider as DrawableProvider).getProductImage(converted.getProductId())
                        manager.setScaledImage(views, R.id.beatsImage, imageRes, 62)
                        manager.setScaledImage(views, R.id.smallBeatsImage, imageRes, 40)
                        views.setViewVisibility(R.id.notification_beats_logo, View.GONE)
                        views.setViewVisibility(R.id.notification_beats_title, View.GONE)
                        views.setViewVisibility(R.id.beatsImage, View.GONE)
                        views.setViewVisibility(R.id.smallBeatsImage, View.VISIBLE)
                        views.setViewPadding(R.id.layoutNotification, 0, 0, 0, 0)

                        // The expanded state starts as a copy of the collapsed views. It then
                        // swaps to the large image and makes the title visible.
                        val expandedViews = RemoteViews(views)
                        expandedViews.setViewVisibility(R.id.title, View.VISIBLE)
                        expandedViews.setViewVisibility(R.id.beatsImage, View.VISIBLE)
                        expandedViews.setViewVisibility(R.id.smallBeatsImage, View.GONE)

                        val builder = center.createBanner("channel_beats_disconnected")
                        // The plain title and text are length-limited, while the custom views
                        // above carry the full strings.
                        builder.contentTitle = NotificationBuilder.limitCharSequenceLength(title)
                        builder.contentText = NotificationBuilder.limitCharSequenceLength(description)
                        builder.contentView = views
                        builder.bigContentView = expandedViews
                        builder.priority = 1
                        builder.contentIntent = intent
                        val deleteIntent = manager.createDismissIntent()
                        val target: Notification = builder.notification
                        target.deleteIntent = deleteIntent
                        target.icon = R.drawable.ic_beats_logo
                        // 14400000 ms is four hours.
                        builder.timeoutAfter = 14400000L
                        builder.setFlag(16, true)
                        builder.setStyle(NotificationCompat.DecoratedCustomViewStyle())
                        // The collapsed views are also used as heads-up content, but only when
                        // manager.isSamsung is true.
                        if (manager.isSamsung) {
                            builder.headsUpContentView = views
                        }
                        // This is the same id formula as the cancels in both callbacks. Two
                        // addresses with equal hash codes would share one notice slot.
                        val id = converted.getBluetoothAddress().hashCode() + manager.notificationIdSeed
                        val notification = builder.build()
                        (center.pending as NotificationManager).notify(id, notification)
                    }
                }
            }

            // Everything from here runs for every disconnected device, whether or not a reconnect
            // notice was posted.
            this.notificationManager.scheduleConnectedNotification(converted, converted.getBluetoothAddress())
            val notifications = this.notificationManager.notificationHelper
            val bluetoothAddress = converted.getBluetoothAddress()
            (notifications.pending as NotificationManager).cancel("associate_request_tag", bluetoothAddress.hashCode())
            this.notificationManager.scheduleOptionalNotification(converted, converted.getBluetoothAddress())
            this.notificationManager.scheduleDeviceNotification(converted, converted.getBluetoothAddress())
            // When managerSettings.enabled is false, the disconnect time in ms is stored under the
            // address and DisconnectLog.active is cleared.
            if (!managerSettings.enabled) {
                val disconnectedAddress = converted.getBluetoothAddress()
                DisconnectLog.active = false
                DisconnectLog.timestamps.put(disconnectedAddress, System.currentTimeMillis())
            }
        }
        // Cleared unconditionally, so a second disconnect without a connect in between does
        // nothing.
        this.currentDevice = null
    }

    /**
     * Every job below is launched on scope with this context.
     */
    override fun onDeviceConnected(context: CoroutineContext, device: DeviceWithProperties) {
        val launchScope: CoroutineScope = this.scope
        val settingsRepository: AppContainer = this.settingsRepository
        val notificationManager: BeatsNotificationManager = this.notificationManager
        this.currentDevice = device
        if (DebugFlags.debugMode.not()) {
            val beatsDevice = device.bluetoothAddress
            // This is a per-address flag that tells whether an associate request was already made
            // for this device.
            val hasDeviceBeenConnected = settingsRepository.preferences.getBoolean("key_associate_request_notification_$beatsDevice", false)
            // The connection manager's live device is used only when its address matches.
            // Otherwise the stored record is wrapped, as on disconnect.
            val deviceFromManager = (this.connectionManager as ConnectionManagerImpl).getConnectedDevice()?.takeIf { m ->
                m.getBluetoothAddress() == device.bluetoothAddress
            }
            val convertedDevice: BeatsDeviceApi = deviceFromManager ?: BeatsDeviceLegacy(device, scope = this.scope)
            val hasConnectionPermission = CompanionDeviceRegistry.isAssociatedAddress(convertedDevice.getBluetoothAddress())

            // A device that is neither associated nor already asked gets the request task, posted
            // to the main looper. Its address is then passed to markAssociateRequest.
            if (hasConnectionPermission.not() && !hasDeviceBeenConnected) {
                val handler = Handler(Looper.getMainLooper())
                val task = TaskRunnable2(22)
                task.payload = notificationManager
                task.argument = convertedDevice
                handler.post(task)
                settingsRepository.markAssociateRequest(convertedDevice.getBluetoothAddress())
            } else {
                // A device that is associated, or was already asked, gets the delayed notice
                // instead.
                this.notificationManager.postDelayedNotification(2, convertedDevice.getBluetoothAddress(), convertedDevice, null, null)
            }
        }

        // Cancels any disconnected notice left for this address, using the id formula from
        // onDeviceDisconnected.
        val deviceToCancel = device.bluetoothAddress

        deviceToCancel?.let { beatsAddress ->
            (notificationManager.notificationHelper.pending as NotificationManager)
                .cancel(beatsAddress.hashCode() + notificationManager.notificationIdSeed)
        }

        // The found notice is cancelled by its own tag and the plain address hash.
        val foundAddress = device.bluetoothAddress
        (notificationManager.notificationHelper.pending as NotificationManager).cancel("beats_found_tag", foundAddress.hashCode())
        ManagerState.update(null)
        val address = device.bluetoothAddress
        // The seven jobs start independently, each with its own JobCompletionHandler kind number.
        // None of them is awaited, so this method returns before any job finishes.
        launchScope.launch(context, block = AddressSyncJob(this, address, device, null, 5))
            .invokeOnCompletion(JobCompletionHandler(23))
        launchScope.launch(context, block = DeviceWatchJob(null, this, device))
            .invokeOnCompletion(JobCompletionHandler(24))
        launchScope.launch(context, block = DeviceStatusJob(null, this, device))
            .invokeOnCompletion(JobCompletionHandler(27))
        launchScope.launch(context, block = DeviceEventJob(null, this, device))
            .invokeOnCompletion(JobCompletionHandler(26))
        launchScope.launch(context, block = DeviceStateJob(null, this, device))
            .invokeOnCompletion(JobCompletionHandler(25))
        launchScope.launch(context, block = DeviceUpdateJob(null, this, device))
            .invokeOnCompletion(JobCompletionHandler(28))
        launchScope.launch(context, block = DeviceSessionJob(this, device, null, 2))
            .invokeOnCompletion(JobCompletionHandler(29))
    }
}
