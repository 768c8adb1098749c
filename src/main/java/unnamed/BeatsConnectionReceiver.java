/*
 * Handles two broadcasts aimed at the bud service. On a connect request it reads the device status
 * from the intent extras, decides whether to use a classic bond, records the retry flag per
 * address, posts a notification-manager task to the main thread, installs a pending-connection
 * handler on the connector and then starts the connection. On a failed connection it opens the
 * system Bluetooth settings screen through the navigator's context. budService must be set before
 * a broadcast arrives, because both paths read its config.
 */
package unnamed;

import android.os.Build;
import kotlin.Lazy;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import com.apple.vienna.v4.application.managers.BatteryStatus;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;
import com.apple.vienna.v4.application.managers.DeviceConnector;
import com.apple.vienna.v4.interaction.system.services.BeatsBudService;

import java.io.Serializable;
import java.lang.invoke.VarHandle;

public final class BeatsConnectionReceiver extends BroadcastReceiver {
   public BeatsBudService budService;

   @Override
   public final void onReceive(Context context, Intent intent) {
      BeatsBudService budService = this.budService;
      // A null context, intent or action, or any other action string, leaves the receiver doing
      // nothing.
      if (context != null && intent != null) {
         String action = intent.getAction();
         if (action != null) {
            if (action.equals("com.apple.vienna.BeatsBudService.ACTION_BEATS_CONNECT")) {
               Bundle extras = intent.getExtras();
               // A connect broadcast without extras is dropped without connecting.
               if (extras != null) {
                  // From API 33 the typed overload is used, and older releases use the untyped
                  // one; either way a missing extra yields null, which the getClass call below
                  // turns into a NullPointerException.
                  Serializable serializable = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
                          ? extras.getSerializable("EXTRA_BEATS_BUD_INFO", DeviceStatus.class)
                          : extras.getSerializable("EXTRA_BEATS_BUD_INFO");
                  serializable.getClass();
                  DeviceStatus deviceBudInfo = (DeviceStatus) serializable;
                  // Only products whose catalog features include COMPANION honour the
                  // EXTRA_CLASSIC_BOND extra, defaulting to false; every other product always
                  // connects with classicBond set to true.
                  boolean classicBond = DeviceCatalog.create(context).getFeatures(deviceBudInfo.productId, "0")
                        .contains(BeatsDevice.Feature.COMPANION)
                        ? extras.getBoolean("EXTRA_CLASSIC_BOND", false) : true;
                  AppContainer settings = AppContainer.getInstance(context);
                  String address = deviceBudInfo.address;
                  boolean isReconnect = extras.getBoolean("EXTRA_IS_RETRY_CONNECT");
                  // The retry flag is stored under key_retry_connection_ followed by the address
                  // string; with no address nothing is written.
                  if (address != null) {
                     settings.preferences.edit().putBoolean("key_retry_connection_".concat(address), isReconnect).apply();
                  } else {
                     settings.getClass();
                  }
                  CountDownTimer timer = BeatsNotificationManager.dismissTimer;
                  BatteryStatus.releaseDevice(null);
                  ConnectionViewModel appConfig = budService.config;
                  appConfig.getClass();
                  Lazy connDeviceApi = appConfig.connector;
                  BeatsNotificationManager notificationManager =
                        (BeatsNotificationManager) appConfig.getConnector().beatsManager.getValue();
                  notificationManager.getClass();
                  Handler mainHandler = new Handler(Looper.getMainLooper());
                  MainThreadTask task = new MainThreadTask(2);
                  task.target = notificationManager;
                  VarHandle.storeStoreFence();
                  mainHandler.post(task);
                  DeviceConnector connector = (DeviceConnector) connDeviceApi.getValue();
                  ActionBarHolder resultHandler = new ActionBarHolder(8);
                  resultHandler.owner = appConfig;
                  resultHandler.deviceStatus = deviceBudInfo;
                  VarHandle.storeStoreFence();
                  // The handler is installed before connect is called, so it is already in place
                  // when the connection attempt starts.
                  connector.pendingConnection = resultHandler;
                  ((DeviceConnector) connDeviceApi.getValue()).connect(deviceBudInfo, classicBond);
                  deviceBudInfo.toString();
                  return;
               }
            } else if (action.equals("com.apple.vienna.BeatsBudService.ACTION_FAILED_CONNECT")) {
               ConnectionViewModel appConfig = budService.config;
               appConfig.getConnector().getClass();
               CountDownTimer timer = BeatsNotificationManager.dismissTimer;
               BatteryStatus.releaseDevice(null);
               // The settings screen is started through the navigator's context, and getClass
               // makes a null navigator throw before the intent is built.
               ViewContext navigator = (ViewContext) appConfig.contextFlow.getValue();
               navigator.getClass();
               Intent intent1 = new Intent("android.settings.BLUETOOTH_SETTINGS");
               // FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a
               // context that is not an activity.
               intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
               navigator.context.startActivity(intent1);
            }
         }
      }

   }
}
