package unnamed;

import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.View;


import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.interaction.presentation.components.FeaturesLayout;
import com.apple.vienna.v4.interaction.presentation.components.MediaAssetView;
import com.apple.vienna.v4.interaction.presentation.components.SharingFeaturesLayout;
import com.apple.vienna.v4.interaction.presentation.components.SlidingStateLayout;
import com.apple.vienna.v4.interaction.presentation.screens.bluetooth.TurnOnBluetoothActivity;

import java.nio.MappedByteBuffer;

/**
 * Runs one of many small jobs chosen by kind, and casts target to the type that kind expects. A
 * target of any other type fails with ClassCastException. Every kind outside 0–28 falls to the
 * default branch.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public Object target;

    public DispatchTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 1:
                FeaturesLayout layout = (FeaturesLayout) this.target;
                int defaultSpacing = FeaturesLayout.DEFAULT_SPACING;
                layout.resizeItems();
                return;
            case 8:
                ActivityLifecycleTracker tracker = (ActivityLifecycleTracker) this.target;
                // Acts only on a foreground to background transition, so repeated runs launch the
                // background work once per transition.
                if (tracker.appState == AppVisibility.FOREGROUND.ordinal()) {
                    tracker.appState = AppVisibility.BACKGROUND.ordinal();
                    ViennaApp app = tracker.app;
                    CoroutineScope scope = app.applicationScope;
                    if (scope == null) {
                        Checks.throwUninitialized("applicationScope");
                        throw null;
                    }
                    CoroutineLauncher.launch(scope, null, null, new AppLifecycleTask(app, 2), 3);
                    return;
                }
                return;
            case 11:
                MediaAssetView mediaAssetView = (MediaAssetView) this.target;
                int zeroValue = MediaAssetView.ZERO_VALUE;
                mediaAssetView.updateImageMatrix();
                return;
            case 22:
                SharingFeaturesLayout sharingLayout = (SharingFeaturesLayout) this.target;
                int sharingZeroValue = SharingFeaturesLayout.ZERO_VALUE;
                sharingLayout.updateItemWidths();
                return;
            case 25:
                SlidingStateLayout slidingStateLayout = (SlidingStateLayout) this.target;
                ConfigHolder3 configHolder3 = (ConfigHolder3) slidingStateLayout.stateChangedListener;
                configHolder3.getClass();
                int defaultState = BeatsCardFragment.DEFAULT_STATE;
                ((BeatsDeviceCardPresenter) configHolder3.config.presenter).device.setListeningModeClickOnApp(false);
                slidingStateLayout.slidingBar.setEnabled(true);
                slidingStateLayout.slidingContainer.setAlpha(1.0f);
                return;
            default:
                TurnOnBluetoothActivity activity = (TurnOnBluetoothActivity) this.target;
                View view = activity.turnOnButton;
                // A null button or one no longer attached is left unclickable.
                if (view != null && view.isAttachedToWindow()) {
                    activity.turnOnButton.setClickable(true);
                    return;
                }
                return;
        }
    }
}
