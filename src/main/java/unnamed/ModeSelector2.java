/*
 * Handles two events for a device card fragment. A tap on a feature row opens a partner-mode
 * screen through the presenter's host, and a warning is shown after a delay. scheduleDelayed first
 * cancels the fragment's pending runnable and posts an immediate runnable carrying the tag. It
 * then stores a new delayed runnable on the fragment and posts it on a main-looper handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.apple.vienna.v4.application.managers.BeatsDevice;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class ModeSelector2 implements FeatureClickListener, WarningListener {
    public BeatsCardFragment owner;

    @Override
    public void onModeSelected(int position) {
        BeatsDeviceCardPresenter presenter = this.owner.presenter;
        ArrayList<DeviceFeatureInfo> modes = presenter.card.features;
        // Positions outside the feature list are ignored, as are selections made while eventSink
        // or host is null.
        if (position >= 0 && position < modes.size()) {
            BeatsDevice.Feature modeType = modes.get(position).type;
            switch (modeType) {
                case DJ_MODE:
                    if (presenter.eventSink != null) {
                        CardCallback modeSink = presenter.host;
                        if(modeSink != null) {
                            // DJ mode alone also changes the device's sharing mode, then opens
                            // partner mode with group mode NONE.
                            presenter.device.setSharingMode(BeatsDevice.SharingMode.DJ, new ModuleDispatcher(19));
                            modeSink.openPartnerMode(BeatsDevice.GroupMode.NONE);
                            return;
                        }
                    }
                break;
                case AMPLIFY_MODE:
                    if (presenter.eventSink != null) {
                        CardCallback modeSink = presenter.host;
                        if(modeSink != null) {
                            modeSink.openPartnerMode(BeatsDevice.GroupMode.AMPLIFY);
                        }
                    }
                break;
                case STEREO_MODE:
                    if (presenter.eventSink != null) {
                        CardCallback modeSink = presenter.host;
                        if(modeSink != null) {
                            modeSink.openPartnerMode(BeatsDevice.GroupMode.STEREO);
                            return;
                        }
                    }
                break;
                default:
                break;
            }
        }
    }

    public void scheduleDelayed(String targetTag, int delay, WarningRunnable item) {
        BeatsCardFragment fragment = this.owner;
        // Runs before pendingRunnable is replaced below, so the cancel still sees the previously
        // stored runnable.
        fragment.cancelPendingRunnable();
        DispatchRunnable runnable = new DispatchRunnable(13);
        runnable.target = fragment;
        runnable.argument = targetTag;
        // Orders the target and argument writes before the runnable is handed to the UI thread.
        VarHandle.storeStoreFence();
        fragment.runOnUiThreadSafely(runnable);
        // Each call creates a fresh main-looper handler and keeps it on the fragment.
        fragment.uiHandler = new Handler(Looper.getMainLooper());
        DispatchRunnable delayedRunnable = new DispatchRunnable(16);
        delayedRunnable.target = this;
        delayedRunnable.argument = item;
        VarHandle.storeStoreFence();
        fragment.pendingRunnable = delayedRunnable;
        // The delay is in milliseconds, as Handler.postDelayed expects.
        fragment.uiHandler.postDelayed(delayedRunnable, delay);
    }
}
