/*
 * Keeps at most one SheetAnimator posted to the shared main handler. ViennaConstants.debugEnabled
 * serves as the scheduled flag and ViennaConstants.callback holds the posted runnable.
 */
package unnamed;

import android.os.Handler;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import java.lang.invoke.VarHandle;

public abstract class HandlerScheduler {
    /**
     * A device with the UNTETHERED feature posts nothing. A second call while the flag is set is
     * ignored until cancelScheduled clears it.
     */
    public static void postWhenTethered(BeatsDeviceApi beatsDeviceApi) {
        if (beatsDeviceApi.containsFeature(BeatsDevice.Feature.UNTETHERED)) {
            Handler handler = ViennaConstants.mainHandler;
            return;
        }
        if (ViennaConstants.debugEnabled) {
            return;
        }

        final SheetAnimator debugRunnable = new SheetAnimator(17);
        debugRunnable.device = beatsDeviceApi;
        VarHandle.storeStoreFence();
        ViennaConstants.callback = debugRunnable;
        ViennaConstants.mainHandler.post(ViennaConstants.callback);
        ViennaConstants.debugEnabled = true;
    }

    /**
     * Removes the pending callback, if any, from the main handler so it does not run, then clears
     * the flag.
     */
    public static void cancelScheduled() {
        if (!ViennaConstants.debugEnabled) {
            return;
        }
        if (ViennaConstants.callback != null) {
            ViennaConstants.mainHandler.removeCallbacks(ViennaConstants.callback);
            ViennaConstants.callback = null;
        }
        ViennaConstants.debugEnabled = false;
    }
}
