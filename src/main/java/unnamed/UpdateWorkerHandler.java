/*
 * Success listener for a Play app-update info request made on behalf of InfoUpdateWorker. When an
 * update is available and the stored download state is NONE or UPDATE_AVAILABLE, it records
 * UPDATE_AVAILABLE. It then passes the available version code to ResourceHelper.checkVersion with
 * a callback holding the worker and a new notification manager.
 */
package unnamed;

import android.content.Context;

import com.apple.vienna.v4.application.general.worker.InfoUpdateWorker;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;

import java.lang.invoke.VarHandle;

public final class UpdateWorkerHandler implements OnSuccessListener {
   public InfoUpdateWorker worker;

   @Override
   public void onSuccess(Object o) {
      InfoUpdateWorker worker = this.worker;
      AppUpdateInfo event = (AppUpdateInfo) o;
      Context context = worker.getApplicationContext();
      int status = event.updateAvailability();
      // Play availability 0 (unknown) and 1 (not available) stop here. Value 3, a
      // developer-triggered update in progress, passes this test but fails the next one, which
      // needs exactly 2.
      if (status != 1 && status != 0) {
         DownloadState state = AppContainer.getInstance(context).getDownloadState();
         if (event.updateAvailability() == 2 && (state == DownloadState.NONE || state == DownloadState.UPDATE_AVAILABLE)) {
            AppContainer.getInstance(context).setDownloadState(DownloadState.UPDATE_AVAILABLE);
            // The version code becomes a decimal string, e.g. 1042 becomes "1042".
            String version = String.valueOf(event.availableVersionCode());
            ResourceHelper helper = ResourceHelper.getInstance(context);
            BeatsNotificationManager notificationManager = new BeatsNotificationManager(context);
            UpdateCheckCallback callback = new UpdateCheckCallback(2);
            callback.worker = worker;
            callback.notificationManager = notificationManager;
            VarHandle.storeStoreFence();
            helper.getClass();
            ResourceHelper.checkVersion(version, callback);
         }
      }
   }
}
