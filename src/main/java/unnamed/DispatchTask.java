/*
 * Runs one of several UI or app-state actions on the object in target, with kind choosing the
 * branch. The actions include resizing layout items, opening the heart-rate support web page,
 * moving the app from foreground to background, applying a pending tour page, and repositioning
 * the rename screen's views around the keyboard. Also covered are re-enabling a sliding control
 * and making the Bluetooth button clickable again. The caller must set target to the type that its
 * kind expects before run is called, because each branch casts target without checking it.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.graphics.Typeface;
import android.os.Trace;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;


import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.interaction.presentation.components.FeaturesLayout;
import com.apple.vienna.v4.interaction.presentation.components.MediaAssetView;
import com.apple.vienna.v4.interaction.presentation.components.SharingFeaturesLayout;
import com.apple.vienna.v4.interaction.presentation.components.SlidingStateLayout;
import com.apple.vienna.v4.interaction.presentation.screens.bluetooth.TurnOnBluetoothActivity;
import com.apple.vienna.v4.interaction.presentation.screens.heartrateadvertising.HeartRateAdvertisingActivity;
import com.apple.vienna.v4.interaction.presentation.screens.web.WebViewerActivity;
import com.apple.vienna.v4.interaction.presentation.screens.rename.RenameActivity;
import com.apple.vienna.v4.interaction.presentation.screens.tour.ParallelViewPager;

import java.nio.MappedByteBuffer;

public final class DispatchTask implements Runnable {
    /**
     * Chooses the branch in run. The values 1, 7, 8, 11, 16, 20, 22 and 25 each have their own
     * branch, and every other value runs the default branch, which treats target as a
     * TurnOnBluetoothActivity.
     */
    public final int kind;
    /**
     * Must be assigned after construction and before run. A target of the wrong type fails with
     * ClassCastException, and a null target fails with NullPointerException when it is first used.
     */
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
            case 7:
                HeartRateAdvertisingActivity heartRateActivity = (HeartRateAdvertisingActivity) this.target;
                Bundle bundle = new Bundle();
                // The page is sent as the SUPPORT_HRM ordinal under this key, so the receiver has
                // to map the int back through the same enum order. Reordering the WebPage
                // constants would change which page opens.
                bundle.putInt("webview_page_bundle_key", WebViewerActivity.WebPage.SUPPORT_HRM.ordinal());
                Intent intent = new Intent(heartRateActivity, WebViewerActivity.class);
                // With FLAG_ACTIVITY_SINGLE_TOP, a
                // WebViewerActivity already at the top of the stack is reused, not stacked again.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtras(bundle);
                heartRateActivity.startActivity(intent);
                return;
            case 8:
                ActivityLifecycleTracker tracker = (ActivityLifecycleTracker) this.target;
                // The switch happens only from FOREGROUND, so a second run while already
                // BACKGROUND does nothing. The state is written before the task is launched.
                if (tracker.appState == AppVisibility.FOREGROUND.ordinal()) {
                    tracker.appState = AppVisibility.BACKGROUND.ordinal();
                    ViennaApp app = tracker.app;
                    CoroutineScope scope = app.applicationScope;
                    // If applicationScope was never assigned, this throws
                    // UninitializedPropertyAccessException, and the following throw null is never
                    // reached.
                    if (scope == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationScope");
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
            case 16:
                ParallelViewPager parallelViewPager = (ParallelViewPager) this.target;
                // A pendingPage of -1 means no request. The index must also fall inside the
                // adapter's item count. When the adapter is still null the request is kept, so a
                // later run can apply it.
                if (parallelViewPager.pendingPage >= 0 && parallelViewPager.frontPager.getAdapter() != null && parallelViewPager.pendingPage < ((TourPagerAdapter) parallelViewPager.frontPager.getAdapter()).items.size()) {
                    parallelViewPager.frontPager.setCurrentItem(parallelViewPager.pendingPage, false);
                    parallelViewPager.syncPages(parallelViewPager.pendingPage);
                    // Cleared after use so the same page is not applied again on the next run.
                    parallelViewPager.pendingPage = -1;
                    return;
                }
                return;
            case 20:
                RenameActivity renameActivity = (RenameActivity) this.target;
                // Cleared first so the flag is false on every exit below, including the
                // zero-height return.
                renameActivity.layoutScheduled = false;
                SharingBinding binding = renameActivity.binding;
                // binding is read again before each use, and each read throws
                // UninitializedPropertyAccessException if it is unset.
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int height = ((ConstraintLayout) binding.contentLayout).getHeight();
                // A height of 0 means the content has not been laid out yet, so there is nothing
                // to measure against.
                if (height == 0) {
                    return;
                }
                // x is the content height minus pendingCursor. It is the line that the container's
                // bottom and the input's shift are measured against.
                int x = height - renameActivity.pendingCursor;
                SharingBinding binding2 = renameActivity.binding;
                if (binding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int y = ((ImageButton) binding2.closeButton).getBottom();
                // Counts a margin below the close button only when that button has a positive
                // bottom; otherwise the usable space starts at 0.
                int margin = y > 0 ? y + renameActivity.currentMargin : 0;
                SharingBinding binding3 = renameActivity.binding;
                if (binding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // max is the room between that margin line and the input's top, never negative. It
                // caps how far the views are shifted up.
                int max = Math.max(0, ((EditText) binding3.renameInputView).getTop() - margin);
                SharingBinding binding4 = renameActivity.binding;
                if (binding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ViewGroup.LayoutParams layoutParams = ((LinearLayout) binding4.generateContainer).getLayoutParams();
                ViewGroup.MarginLayoutParams params = layoutParams instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) layoutParams : null;
                // n is the container's current top margin, or 0 when its params are not margin
                // params.
                int n = params != null ? params.topMargin : 0;
                SharingBinding binding5 = renameActivity.binding;
                if (binding5 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int topMargin = renameActivity.generateTopMargin;
                // Subtracting n and adding generateTopMargin gives the container's bottom as if it
                // already had the target margin. Example: bottom 1000, target 50, n 50,
                // defaultMargin 16, x 700, max 280 gives 1000+50-50+16-700-280 = 36 of overflow.
                int overflow = ((LinearLayout) binding5.generateContainer).getBottom() + topMargin - n + renameActivity.defaultMargin - x - max;
                if (overflow > 0) {
                    // Shrinks the margin by the overflow, but never below 0. In the example above,
                    // 50-36 leaves 14.
                    topMargin = Math.max(0, topMargin - overflow);
                }
                // A margin change goes through setLayoutParams and returns before the translation
                // step. When the margin already matches, the code goes on to translate the views
                // instead.
                if (params != null && params.topMargin != topMargin) {
                    params.topMargin = topMargin;
                    SharingBinding binding6 = renameActivity.binding;
                    if (binding6 != null) {
                        ((LinearLayout) binding6.generateContainer).setLayoutParams(params);
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                SharingBinding binding7 = renameActivity.binding;
                if (binding7 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                int bottom = ((LinearLayout) binding7.generateContainer).getBottom() + renameActivity.defaultMargin;
                // The shift is how far the container's bottom (plus defaultMargin) passes x,
                // limited to 0..max. Example: bottom 900+16, x 700, max 280 gives min(216, 280) =
                // 216 px.
                float min = (float) Math.max(0, Math.min(bottom - x, max));
                SharingBinding binding8 = renameActivity.binding;
                if (binding8 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((EditText) binding8.renameInputView).setTranslationY(-min);
                SharingBinding binding9 = renameActivity.binding;
                if (binding9 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) binding9.renameErrorView).setTranslationY(-min);
                SharingBinding binding10 = renameActivity.binding;
                if (binding10 != null) {
                    ((LinearLayout) binding10.generateContainer).setTranslationY(-min);
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 22:
                SharingFeaturesLayout sharingLayout = (SharingFeaturesLayout) this.target;
                int sharingZeroValue = SharingFeaturesLayout.ZERO_VALUE;
                sharingLayout.updateItemWidths();
                return;
            case 25:
                SlidingStateLayout slidingStateLayout = (SlidingStateLayout) this.target;
                // getClass() on the cast listener throws NullPointerException if the listener is
                // null, before any of the state below changes.
                ConfigHolder3 configHolder3 = (ConfigHolder3) slidingStateLayout.stateChangedListener;
                configHolder3.getClass();
                int defaultState = BeatsCardFragment.DEFAULT_STATE;
                // Clears the device's listening-mode-click flag, then re-enables the bar and
                // restores full opacity.
                configHolder3.config.presenter.device.setListeningModeClickOnApp(false);
                slidingStateLayout.slidingBar.setEnabled(true);
                slidingStateLayout.slidingContainer.setAlpha(1.0f);
                return;
            default:
                TurnOnBluetoothActivity activity = (TurnOnBluetoothActivity) this.target;
                View view = activity.turnOnButton;
                // Re-enables clicking only while the button exists and is attached to a window;
                // otherwise the run does nothing.
                if (view != null && view.isAttachedToWindow()) {
                    activity.turnOnButton.setClickable(true);
                    return;
                }
                return;
        }
    }
}
