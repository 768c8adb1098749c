/*
 * Runs a firmware transfer to the connected headset as a coroutine worker that stays in the
 * foreground with an ongoing notification. doWork finds the connected device and its firmware,
 * builds a notification that opens SettingsActivity, promotes the worker to the foreground, and
 * then suspends. It stays suspended until a TransferController.ProgressListener holding the
 * continuation resumes it with a Result. runFirmwareTransfer runs inside that suspension: it hands
 * the listener to FirmwareUpdateManager, checks the battery, starts the device transfer, and
 * reports errors or low battery through the same listener. Each method reads the connected device
 * from ConnectionManager separately.
 */
package com.apple.vienna.v4.application.general.worker

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.work.CoroutineWorker
import androidx.work.ForegroundInfo
import androidx.work.WorkerParameters
import com.apple.bnd.R
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.BeatsNotificationManager
import com.apple.vienna.v4.application.managers.ConnectionManager
import com.apple.vienna.v4.application.managers.ConnectionManager2
import com.apple.vienna.v4.application.managers.FirmwareUpdateManager
import com.apple.vienna.v4.application.managers.SingleDevice
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity
import kotlin.coroutines.suspendCoroutine
import unnamed.AppState
import unnamed.ListeningMode2
import unnamed.BeatsStringResolver
import unnamed.PendingIntents
import unnamed.TransferController

/**
 *
 * Class used to transfer firmware to headset.
 *
 */
class FirmwareTransferWorker(context: Context, workerParams: WorkerParameters) :
    CoroutineWorker(context, workerParams) {
    /**
     * Exposed as a plain Java field; tags every Log call made by this worker.
     */
    @JvmField val logTag = "vienna_FirmwareTransferWorker"
    /**
     * Supplies the resource provider, pairing registry, app context and notification channel used
     * for the progress notification.
     */
    private val notificationHelper = BeatsNotificationManager(applicationContext)

    // region Worker

    // -------------------------------------------------------------------------------------------------------
    // override doWork
    // -------------------------------------------------------------------------------------------------------
    override suspend fun doWork(): Result {
        val context = applicationContext

        /** check for device. If not connected, we do not continue **/
        val connectionManager = ConnectionManager.getInstance(context) as ConnectionManager2
        // With no connected device the work fails at once, before any notification or foreground
        // state is set up.
        val device = connectionManager.connectedDevice ?: return Result.failure()

        /** get relevant firmware **/
        val firmwareFetched = FirmwareUpdateManager.getInstance(context).getFirmware(device)
        // Cleared here and again in the finally block below.
        device.updateStatusCheck = null

        // Derived from the address, so repeated work for the same headset reuses and replaces the
        // same notification.
        val notificationId = device.bluetoothAddress.hashCode()
        // Throws if getFirmware returned null, which ends doWork before the notification is built.
        val firmware = firmwareFetched!!

        /** build the notification for the notification manager **/
        val stringResources = notificationHelper.resourceProvider
        // Prefers the version stored for this serial number in the pairing registry and falls back
        // to the fetched firmware's version.
        val version = notificationHelper.pairingRegistry.getFirmware(device.serialNumber)?.version
            ?: firmware.version
        // Offset from the notification id; for example, an address hash of 5 gives notification id
        // 5 and request code 1005.
        val requestCode = device.bluetoothAddress.hashCode() + 1000
        val resolver = stringResources.stringResolver as BeatsStringResolver
        val channelName = resolver.getStringOrDefault(R.string.silent_notification_update_progress, "") ?: ""
        // A null version leaves the title as an empty string.
        val title = version?.let {
            resolver.context.getString(R.string.downloading_update_sub_header, it)
        } ?: ""
        val contentIntent: PendingIntent = PendingIntents.create(
            notificationHelper.appContext,
            requestCode,
            SettingsActivity::class.java,
            PendingIntent.FLAG_IMMUTABLE,
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK,
            "android.intent.action.MAIN",
            160
        )
        // The channel must exist before the builder below posts on its id.
        notificationHelper.createChannel("channel_beats_transferring", channelName, null)
        val body = resolver.getStringOrDefault(R.string.downloading_update_body, "") ?: ""
        // The second setStyle call replaces the BigTextStyle set before it.
        val downloadingNotification: Notification = NotificationCompat
            .Builder(notificationHelper.appContext, "channel_beats_transferring")
            .setContentTitle(title)
            .setContentText(body)
            .setContentIntent(contentIntent)
            .setStyle(NotificationCompat.BigTextStyle().bigText(body))
            .setSmallIcon(R.drawable.ic_beats_logo)
            .setOngoing(true)
            .setStyle(NotificationCompat.DecoratedCustomViewStyle())
            .build()

        // Must run before the suspension so the notification is shown for the whole wait.
        setForeground(ForegroundInfo(notificationId, downloadingNotification, 1))

        // Suspends until the progress listener resumes the continuation with the transfer result.
        val result = suspendCoroutine<Result?> { continuation ->
            // The listener holds the continuation, so the transfer result resumes this
            // suspension. Exceptions thrown while starting are logged, not rethrown, and end the
            // wait as failed.
            val deliverProgress = TransferController.ProgressListener(this@FirmwareTransferWorker, continuation)
            try {
                runFirmwareTransfer(deliverProgress)
            } catch (throwable: Throwable) {
                // Only non-null messages and causes are logged.
                throwable.message?.let { Log.d(logTag, it) }
                throwable.cause?.let { Log.d(logTag, it.toString()) }
                deliverProgress.cancel()
            } finally {
                // Runs as soon as runFirmwareTransfer returns or throws, not when the transfer
                // finishes, because the suspension only ends when the listener resumes it.
                device.updateStatusCheck = null
            }
        }
        // A null result from the listener is reported as a failure.
        return result ?: Result.failure()
    }

    /**
     *
     * Function called in order to start the firmware transfer process.
     *
     * @param progressListener ProgressListener to be used for forwarding progress updates to users.
     *
     * @return void
     *
     */
    fun runFirmwareTransfer(progressListener: TransferController.ProgressListener) {
        val context = applicationContext

        /** check for device. If not connected, we do not continue and the work fails **/
        val connectionManager = ConnectionManager.getInstance(context) as ConnectionManager2
        // If the device has disconnected since doWork checked it, the listener is cancelled and no
        // transfer starts.
        val device = connectionManager.connectedDevice ?: return progressListener.cancel()

        val firmwareUpdateManager = FirmwareUpdateManager.getInstance(context)
        val transferController = progressListener
        // Set before the transfer starts so the manager can end this worker's wait when it ends.
        firmwareUpdateManager.transferController = progressListener

        run transfer@{
            // Both branches below report through the listener, so the worker's wait can end on
            // either path.
            if (FirmwareUpdateManager.hasEnoughBattery(device)) {
                // Already know there is adequate battery.
                val firmwareUrlString: String? =
                    try {
                        // SingleDevice transfers pass a null URL; other devices look up a firmware
                        // file by serial number.
                        if (device is SingleDevice) null else firmwareUpdateManager.findFirmwareFile(device.serialNumber)
                    } catch (e: Exception) {
                        e.message
                        // A lookup failure reports an error, cancels the update for this address,
                        // and jumps out of the transfer block to the notification cleanup.
                        transferController.deliverError(device)
                        firmwareUpdateManager.cancelUpdate(device.bluetoothAddress)
                        return@transfer
                    }
                val transferredOverGatt =
                    device.containsFeature(BeatsDevice.Feature.FIRMWARE_TRANSFER_OVER_GATT)
                // transferFirmware returns whether the transfer started; progress is reset to 0
                // only when it did.
                if (device.transferFirmware(
                        firmwareUrlString,
                        transferController,
                        transferredOverGatt
                    )
                ) {
                    firmwareUpdateManager.transferInProgress = true
                    firmwareUpdateManager.progress = 0
                } else {
                    transferController.deliverError(device)
                }
                // Sent whether or not the transfer started, as long as the battery check passed.
                AppState.widgetUpdater.sendUpdateBroadcast(
                    firmwareUpdateManager.appContext,
                    device.serialNumber,
                    false,
                    ListeningMode2.NONE.ordinal
                )
            } else {
                // Not enough battery.
                transferController.stop()
                // Low battery stops the controller and delivers a result, rather than an error.
                transferController.deliverResult(device)
            }
        }
        // Reached on every path except the missing-device return, including after return@transfer.
        val address = device.bluetoothAddress
        val notificationManager = notificationHelper.notificationHelper.pending as NotificationManager
        notificationManager.cancel(address.hashCode() + 412372497)
    }

    // endregion Worker
}
