/*
 * Runs one of several screen actions, chosen by kind, against the object in target. Each case
 * casts target to a different activity class, so target must be set before run and must match the
 * kind. Kinds 2 and 21 fade out a card layout and attach a listener that holds the activity. Kind
 * 3 opens the privacy screen, and kind 22 reports success and plays an exit animation. Any other
 * kind does nothing.
 */
package unnamed;

import kotlin.Unit;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.animation.Animation;


import com.apple.vienna.v4.interaction.presentation.screens.analytics.AnalyticsDataPermissionActivity;
import com.apple.vienna.v4.interaction.presentation.screens.analytics.AnalyticsPrivacyActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.AllSetFirmwareUpdateActivity;
import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartnerModeActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.CreateSharingModeActivity;
import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Objects;

public final class CodecTask implements Runnable {
    public final int kind;
    /**
     * This field is not final and is not set by the constructor, so the creator assigns it after
     * construction and before the task runs.
     */
    public Object target;

    public CodecTask(int kind) {
        this.kind = kind;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        // A kind with no matching case falls through the switch and returns without touching
        // target.
        switch (kind) {
            case 2: {
                AllSetFirmwareUpdateActivity allSetFirmwareUpdateActivity = (AllSetFirmwareUpdateActivity) target;
                int defaultId = AllSetFirmwareUpdateActivity.DEFAULT_ID;
                Animation fadeAnimation = CamConstants.exitAnimation();
                // The listener receives the activity here, so the animation callbacks can act on
                // that screen when the fade ends.
                AllSetAnimationListener animationListener = new AllSetAnimationListener(1);
                animationListener.activity = allSetFirmwareUpdateActivity;
                // The fence keeps the write to the listener's activity field ahead of handing the
                // listener to the animation, so another thread never sees the listener without its
                // activity.
                VarHandle.storeStoreFence();
                fadeAnimation.setAnimationListener(animationListener);
                allSetFirmwareUpdateActivity.cardLayout.startAnimation(fadeAnimation);
                return;
            }
            case 3: {
                AnalyticsDataPermissionActivity analyticsDataPermissionActivity = (AnalyticsDataPermissionActivity) target;
                int defaultFlag = AnalyticsDataPermissionActivity.DEFAULT_FLAG;
                // The Intent uses the activity itself as its Context, which starts the privacy
                // screen on top of the current one.
                analyticsDataPermissionActivity.startActivity(new Intent((Context) analyticsDataPermissionActivity, AnalyticsPrivacyActivity.class));
                return;
            }
            case 21: {
                CreatePartnerModeActivity createPartnerModeActivity = (CreatePartnerModeActivity) target;
                int defaultGroupMode = CreatePartnerModeActivity.DEFAULT_GROUP_MODE;
                Animation fadeAnimation = CamConstants.exitAnimation();
                PartnerModeAnimationListener animationListener = new PartnerModeAnimationListener(1);
                animationListener.activity = createPartnerModeActivity;
                // Same ordering as in kind 2: the activity is stored on the listener before the
                // listener is published.
                VarHandle.storeStoreFence();
                fadeAnimation.setAnimationListener(animationListener);
                createPartnerModeActivity.cardLayout.startAnimation(fadeAnimation);
                return;
            }
            case 22: {
                CreateSharingModeActivity createSharingModeActivity = (CreateSharingModeActivity) target;
                int initialState = CreateSharingModeActivity.INITIAL_STATE;
                // -1 is Activity.RESULT_OK, so the caller is told the sharing setup succeeded
                // before the exit animation starts.
                createSharingModeActivity.setResult(-1);
                createSharingModeActivity.playExitAnimation();
                return;
            }
        }
    }
}
