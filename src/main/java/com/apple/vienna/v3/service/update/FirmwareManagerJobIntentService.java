/*
 * Android started service that runs a firmware transfer to the currently connected device and
 * keeps the app in the foreground with a progress notification while it runs. A start action
 * checks for available firmware and asks FirmwareManager whether an update may begin. It then
 * fetches a transfer key for real devices, starts the transfer and calls startForeground, sending
 * a failure at each step to the manager's transfer listener. The static sendAction helper starts
 * or stops the service, and stopping it restarts the connected device's client.
 */
package com.apple.vienna.v3.service.update;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.apple.bnd.R;
import com.apple.vienna.v3.managers.BeatsDevice;
import com.apple.vienna.v3.managers.ConnectionManager;
import com.apple.vienna.v3.managers.FirmwareManager;
import com.apple.vienna.v3.model.Firmware;
import com.apple.vienna.v3.presentation.settings.SettingsActivity;

import notifications.NotificationHelper;

public class FirmwareManagerJobIntentService extends Service {

  /**
   * Both action strings are built from the canonical class name, so they carry this class's full
   * name as a prefix.
   */
  public static final String START_ACTION = FirmwareManagerJobIntentService.class.getCanonicalName() + ".ACTION_START";
  public static final String STOP_ACTION = FirmwareManagerJobIntentService.class.getCanonicalName() + ".ACTION_STOP";

  @Override
  public IBinder onBind(Intent intent) {
    return null;
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId) {
    if (intent != null) {
      String action = intent.getAction();
      if (action == null) {
        // A missing action becomes a placeholder, so the equals check below cannot throw and
        // simply fails.
        action = "null";
      }

      FirmwareManager firmwareManager = FirmwareManager.getInstance(this);
      BeatsDevice beatsDevice = ConnectionManager.getInstance(getApplicationContext()).getConnectedDevice();

      if (beatsDevice != null && action.equals(START_ACTION)) {
        NotificationHelper notificationHelper = new NotificationHelper(getApplicationContext());

        // The hash of the device address is the id of this device's transferring notification, and
        // any earlier one is cancelled before a new attempt.
        int transferringNotificationId = beatsDevice.getBluetoothAddress().hashCode();
        notificationHelper.notificationManager.cancel(transferringNotificationId);

        Firmware firmware = firmwareManager.getAvailableFirmware(beatsDevice);

        if (firmware != null) {
          // The manager is pointed at this device and set to receive its connection events before
          // any transfer begins.
          firmwareManager.currentDevice = beatsDevice;
          firmwareManager.currentDevice.setConnectionListener(firmwareManager.connectionListener);

          // When the manager refuses, the rejection goes to the owner's listener and no foreground
          // notification is shown.
          boolean started = firmwareManager.canStartUpdate(beatsDevice);
          if (started) {
            String key = null;
            // Fake devices skip the key fetch and transfer with a null key. For real devices a
            // failed fetch reports a transfer failure, finishes the update and clears started.
            if (!beatsDevice.isFakeDevice()) {
              try {
                key = firmwareManager.getTransferKey(beatsDevice.getSerialNumber());
              } catch (Exception e) {
                e.getMessage();
                firmwareManager.transferListener.onTransferFailed(beatsDevice);
                firmwareManager.finishUpdate();
                started = false;
              }
            }

            if (started) {
              // The third argument selects transfer over GATT when the device has that feature. On
              // a true return the manager is marked busy and its retry count reset to zero; a
              // false return is reported as a transfer failure.
              if (beatsDevice.startFirmwareTransfer(key, firmwareManager.transferListener, beatsDevice.hasFeature(BeatsDevice.Feature.FIRMWARE_TRANSFER_OVER_GATT))) {
                firmwareManager.updateInProgress = true;
                firmwareManager.retryCount = 0;
              }
              else {
                firmwareManager.transferListener.onTransferFailed(beatsDevice);
                started = false;
              }
            }
          } else {
            firmwareManager.transferListener.owner.listener.onUpdateRejected(beatsDevice);
          }

          if (started) {
            // The PendingIntent request code is the address hash plus 1000, so it differs from the
            // notification id cancelled above; the intent reopens SettingsActivity in a new,
            // cleared task.
            int serviceId = beatsDevice.getBluetoothAddress().hashCode() + 1000;
            String channelName = notificationHelper.context.getString(R.string.silent_notification_update_progress);
            String contentTitle = notificationHelper.context.getString(R.string.downloading_update_sub_header, firmware.getVersionFriendly());
            Intent notificationIntent = new Intent(notificationHelper.context, SettingsActivity.class);
            notificationIntent.setAction(Intent.ACTION_MAIN);
            notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent = PendingIntent.getActivity(notificationHelper.context, serviceId, notificationIntent, PendingIntent.FLAG_IMMUTABLE);

            // The channel has to exist before the notification is posted on Android 8 and later.
            notificationHelper.createChannel("channel_beats_transferring", channelName, null);

            String contentText = notificationHelper.context.getString(R.string.downloading_update_body);
            // Foreground mode begins only after a transfer actually started, using the fixed id
            // 5008 rather than the per-device notification id.
            startForeground(5008, notificationHelper.buildNotification(contentTitle, contentText, "channel_beats_transferring", pendingIntent, null));
          }
        }
      }
    }

    // START_STICKY asks the system to recreate the service after it is killed, and that restart
    // delivers a null intent, which the check at the top skips.
    return Service.START_STICKY;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Stopping the service restarts the connected device's client; with no device connected
    // nothing happens.
    BeatsDevice device = ConnectionManager.getInstance(getApplicationContext()).getConnectedDevice();
    if (device != null)
      device.restartClient();
  }

  public static void sendAction(Context context, String action) {
    Intent intent = new Intent(context, FirmwareManagerJobIntentService.class);
    intent.setAction(action);
    // STOP_ACTION stops the service instead of delivering an intent. Any other action starts it,
    // and onStartCommand acts only on START_ACTION.
    if (STOP_ACTION.equals(action)) {
      context.stopService(intent);
    } else {
      context.startService(intent);
    }
  }
}
