/*
 * A back-press callback in which kind picks the activity type that target is cast to and the
 * action taken. Many kinds simply finish the activity or its task affinity. Others first check
 * that the layout binding exists and is not destroyed, or route back based on the topmost fragment
 * or the fragment in a container. Any kind without its own case, such as 4, 10 or 11, falls to the
 * default branch and casts target to the welcome activity. A mismatched kind and target therefore
 * throws ClassCastException.
 */
package unnamed;

import android.os.CountDownTimer;
import android.view.View;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.appupdate.AppUpdateReleaseNotesActivity;
import com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws.CreatePartnerModeActivity;
import com.apple.vienna.v4.interaction.presentation.screens.bluetooth.TurnOnBluetoothActivity;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.localizationcheck.FakeDeviceActivity;
import com.apple.vienna.v4.interaction.presentation.screens.heartrateguide.HeartRateGuideActivity;
import com.apple.vienna.v4.interaction.presentation.screens.heartratelearnmore.HeartRateLearnMoreActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sealtest.SealTestBeginningActivity;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.CreateSharingModeActivity;
import com.apple.vienna.v4.interaction.presentation.screens.sharing.reconnect.SharingReconnectActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.AllSetFirmwareUpdateActivity;
import com.apple.vienna.v4.interaction.presentation.screens.tour.feature.FeatureTourActivity;
import com.apple.vienna.v4.interaction.presentation.screens.tour.product.ProductTourActivity;
import com.apple.vienna.v4.interaction.presentation.screens.update.ReleaseNotesActivity;
import com.apple.vienna.v4.interaction.presentation.screens.welcome.WelcomeActivity;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;

// Back handling; kind selects the screen, or the fragment manager for kind 10.
public final class UiActionTask extends OnBackPressedCallback {
    /**
     * Set once at construction; selects the switch case in handleOnBackPressed.
     */
    public final int kind;
    /**
     * The host passed to the constructor, typed Object so that each case can cast it to the
     * activity that kind expects.
     */
    public final Object target;

    public UiActionTask(ContextHost host, int kind) {
        // Passing true registers the callback as enabled, so it intercepts back presses at once.
        super(true);
        this.kind = kind;
        this.target = host;
    }

    @Override
    public final void handleOnBackPressed() {
        switch (this.kind) {
            case 0:
                ((AllSetFirmwareUpdateActivity) this.target).postToUiThread();
                return;
            case 1:
                AppSettingsActivity appSettingsActivity = (AppSettingsActivity) this.target;
                LayoutBinder binding = appSettingsActivity.binding;
                // A missing or destroyed binding makes the press do nothing.
                if (binding == null || binding.isDestroyed()) {
                    return;
                }
                appSettingsActivity.finish();
                return;
            case 2:
                AppUpdateReleaseNotesActivity appUpdateActivity = (AppUpdateReleaseNotesActivity) this.target;
                // Case 2 reads a static value and the screen name but does not finish, so back
                // does not close this screen here.
                int i = AppUpdateReleaseNotesActivity.INITIAL_STATE;
                appUpdateActivity.getScreenName();
                return;
            case 3:
                ConnectGuideBaseActivity guideActivity = (ConnectGuideBaseActivity) this.target;
                LayoutBinder binding2 = guideActivity.layoutBinder;
                if (binding2 == null || binding2.isDestroyed()) {
                    return;
                }
                // Only the last fragment in getFragments decides the action; an empty list leaves
                // the press unhandled.
                List fragments = guideActivity.getSupportFragmentManager().getFragments();
                if (fragments.isEmpty()) {
                    return;
                }
                int size = fragments.size();
                Fragment fragment = (Fragment) fragments.get(size - 1);
                int i2 = ConnectGuideBaseActivity.NO_FLAGS;
                Objects.toString(fragment);
                // The grid fragment closes the activity only while its attached flag is set;
                // otherwise the press is swallowed.
                if (fragment instanceof ProductTourGridFragment) {
                    if (((ProductTourGridFragment) fragment).attached) {
                        guideActivity.finish();
                        return;
                    }
                    return;
                }
                // A visible pager fragment refreshes the activity's UI instead of leaving it.
                if (fragment instanceof ProductTourPagerFragment && fragment.isVisible()) {
                    guideActivity.refreshUi();
                    return;
                }
                if (fragment instanceof ProductTourSelectionFragment && fragment.isVisible()) {
                    // The toolbar, close item, binding and auto-close are
                    // restored before the selection fragment is popped.
                    guideActivity.toolbar.setVisibility(View.VISIBLE);
                    guideActivity.menuItemClose.setVisible(false);
                    LayoutBinder binding3 = guideActivity.layoutBinder;
                    if (binding3 != null) {
                        binding3.setEnabled(true);
                    }
                    guideActivity.autoCloseSuspended = false;
                    guideActivity.startAutoClose();
                    // popBackStackImmediate runs the pop synchronously, so the previous fragment
                    // is already shown when this returns.
                    guideActivity.getSupportFragmentManager().popBackStackImmediate();
                    return;
                }
                // Any other top fragment, or a pager or selection fragment that is not visible, is
                // ignored.
                return;
            case 5:
                CreatePartnerModeActivity partnerActivity = (CreatePartnerModeActivity) this.target;
                // The fragment in R.id.fragmentContainer decides: an AddSourceFragment receives
                // the back press through its presenter, and anything else, including null, leaves
                // through runUiTask.
                Fragment findFragmentById = partnerActivity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
                if (findFragmentById instanceof AddSourceFragment) {
                    ((AddSourceFragment) findFragmentById).presenter.onBackPressed();
                    return;
                } else {
                    partnerActivity.runUiTask();
                    return;
                }
            case 6:
                CreateSharingModeActivity sharingActivity = (CreateSharingModeActivity) this.target;
                Fragment findFragmentById2 = sharingActivity.getSupportFragmentManager().findFragmentById(R.id.fragmentContainer);
                if (findFragmentById2 instanceof AddSourceFragment) {
                    ((AddSourceFragment) findFragmentById2).presenter.onBackPressed();
                    return;
                } else {
                    // Unlike case 5, this exit wraps the activity in a CodecTask with kind 22 and
                    // posts it to the UI thread. The store fence publishes target before the task
                    // can run.
                    CodecTask codecTask = new CodecTask(22);
                    codecTask.target = sharingActivity;
                    VarHandle.storeStoreFence();
                    sharingActivity.runOnUiThread(codecTask);
                    return;
                }
            case 9:
                FindMyBeatsActivity findMyActivity = (FindMyBeatsActivity) this.target;
                LayoutBinder binding4 = findMyActivity.layoutBinder;
                if (binding4 == null || binding4.isDestroyed()) {
                    return;
                }
                int i6 = findMyActivity.state;
                // In state 1 with more than one adapter item, the map is reset instead of closing.
                // Any other state or item count finishes the activity.
                if (i6 == 1) {
                    FindMyAdapter findMyAdapter = findMyActivity.productFindListAdapter;
                    // The adapter must be set by now. If it is not, Intrinsics.throwUninitializedPropertyAccessException is called.
                    if (findMyAdapter == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("productFindListAdapter");
                        throw null;
                    }
                    if (findMyAdapter.getItemCount() > 1) {
                        findMyActivity.resetMap();
                        return;
                    }
                }
                findMyActivity.finish();
                return;
            case 8:
                ((FeatureTourActivity) this.target).finish();
                return;
            case 12:
                ((HeartRateGuideActivity) this.target).finish();
                return;
            case 13:
                ((HeartRateLearnMoreActivity) this.target).finish();
                return;
            case 14:
                ((ProductTourActivity) this.target).finish();
                return;
            case 15:
                ReleaseNotesActivity releaseNotesActivity = (ReleaseNotesActivity) this.target;
                CountDownTimer countDownTimer = ReleaseNotesActivity.countdownTimer;
                releaseNotesActivity.exitWithAnimation();
                return;
            case 16:
                SealTestActivity sealTestActivity = (SealTestActivity) this.target;
                int i9 = SealTestActivity.DEFAULT_INT_VALUE;
                // The test is reported as completed before the activity finishes.
                sealTestActivity.notifyTestCompleted();
                sealTestActivity.finish();
                return;
            case 17:
                ((SealTestBeginningActivity) this.target).finish();
                return;
            case 18:
                SettingsActivity settingsActivity = (SettingsActivity) this.target;
                LayoutBinder binding5 = settingsActivity.binder;
                if (binding5 == null || binding5.isDestroyed()) {
                    return;
                }
                // finishAffinity closes this activity and the ones below it in the same task that
                // share its affinity.
                settingsActivity.finishAffinity();
                return;
            case 7:
                FakeDeviceActivity fakeDeviceActivity = (FakeDeviceActivity) this.target;
                int i4 = FakeDeviceActivity.DEFAULT_INDEX;
                FragmentManager supportFragmentManager = fakeDeviceActivity.getSupportFragmentManager();
                // Counts back stack entries, an entry still in transition included. For example,
                // one entry plus one in transition gives 2, so the stack is popped instead of
                // finishing.
                int currentTransactionCount = supportFragmentManager.getBackStackEntryCount();
                if (currentTransactionCount > 1) {
                    FragmentManager supportFragmentManager2 = fakeDeviceActivity.getSupportFragmentManager();
                    supportFragmentManager2.popBackStack();
                    return;
                } else {
                    fakeDeviceActivity.finish();
                    return;
                }
            case 19:
                ((SharingReconnectActivity) this.target).exitToWelcome();
                return;
            case 20:
                ((TurnOnBluetoothActivity) this.target).finishAffinity();
                return;
            default:
                // Reached by every kind not listed above, including 4, 10 and 11.
                WelcomeActivity welcomeActivity = (WelcomeActivity) this.target;
                LayoutBinder binding6 = welcomeActivity.layoutBinder;
                if (binding6 == null || binding6.isDestroyed()) {
                    return;
                }
                welcomeActivity.finishAffinity();
                return;
        }
    }

}
