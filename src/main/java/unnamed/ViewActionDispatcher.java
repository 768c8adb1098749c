package unnamed;

import java.util.Objects;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import android.widget.FrameLayout;

import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestBeginningActivity;

import com.apple.vienna.v4.interaction.presentation.screens.update.ReleaseNotesActivity;
import kotlin.jvm.internal.Intrinsics;

/**
 * One class sits behind many callback interfaces. id selects the behavior and target holds the
 * object that behavior casts. An id paired with the wrong kind of target fails with
 * ClassCastException. Kind 3 is the connection manager's SASS mode listener (its sensorState).
 * As the seal test's SealTestListener, target is the seal test presenter DeviceEventHandler
 * hands the results to. As an activity-result callback it hands the result to onResult2.
 * The other kinds stand in ViewActionDispatcher.2.java until their callers build.
 */
public final class ViewActionDispatcher implements SASSModeListener, SealTestListener, ResultListener, StateUpdateListener, ActivityResultCallback {
    public final int id;
    public Object target;

    public ViewActionDispatcher(int i) {
        this.id = i;
    }

    @Override
    public void onResult(Object obj) {
        Object obj2 = this.target;
        switch (this.id) {
            case 9:
                ReleaseNotesController releaseNotesHolder = (ReleaseNotesController) obj2;
                StateChangeEvent taskResult = (StateChangeEvent) obj;
                // The task result is not read. Navigation happens whenever the release notes
                // screen is set.
                ReleaseNotesActivity releaseNotesActivity = releaseNotesHolder.activity;
                if (releaseNotesActivity != null) {
                    releaseNotesActivity.navigateToWelcome();
                }
                return;
            default:
                OnboardingRouter onboardingRouter = (OnboardingRouter) obj2;
                Objects.toString((StateChangeEvent) obj);
                onboardingRouter.resumeAfterPermissions();
                return;
        }
    }

    @Override
    public void onActivityResult(Object result) {
        onResult2(result);
    }

    public void onResult2(Object obj) {
        Object obj2 = this.target;
        switch (this.id) {
            case 10:
                SealTestActivity sealTestActivity = (SealTestActivity) obj2;
                ActivityResult parcelableIntentHolder2 = (ActivityResult) obj;
                int i = SealTestActivity.DEFAULT_INT_VALUE;
                parcelableIntentHolder2.getClass();
                ControlViewHolder binding = sealTestActivity.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                FrameLayout rootLayout = binding.rootLayout;
                rootLayout.getClass();
                SwitchableHandler.animateViewValueDefaults(rootLayout, sealTestActivity.blurState, false, 1000, null, 16);
                // These flags are cleared whatever the result code is.
                sealTestActivity.isShowingGetHelpCards = false;
                sealTestActivity.shouldResetTest = false;
                return;
            case 11:
                SealTestBeginningActivity sealTestBeginningActivity = (SealTestBeginningActivity) obj2;
                ActivityResult parcelableIntentHolder3 = (ActivityResult) obj;
                int i2 = SealTestBeginningActivity.INITIAL_STATE;
                // A null result still finishes the screen. Otherwise the code and data are passed
                // back to the caller.
                if (parcelableIntentHolder3 != null) {
                    sealTestBeginningActivity.setResult(parcelableIntentHolder3.getResultCode(), parcelableIntentHolder3.getData());
                }
                sealTestBeginningActivity.finish();
                return;
        }
    }
}
