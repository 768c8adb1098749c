/*
 * Hosts the partner-mode setup flow. onCreate reads a GroupMode from the intent extra
 * "extra_group_mode", using NONE when there are no extras. It then wires a PartnerModePresenter to
 * this activity and picks the first fragment from the mode's ordinal. Each fragment gets its own
 * presenter whose view is this activity, and all fragments are stacked in one container through
 * showFragment. Back is handed to the mode-selection presenter when that screen is on top;
 * otherwise the activity finishes.
 */
package com.apple.vienna.v4.interaction.presentation.screens.beats.partner;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceContract;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.interaction.presentation.components.CardLayout;

import unnamed.ActivityCallbacks;

import helpers.ContextHelper;

import mvp.MvpActivity;

import partnermode.FragmentHost;
import partnermode.ModeAnimationListener;
import partnermode.PartnerModePresenter;
import partnermode.PartnerModeView;

import modeselection.ModeSelectionFragment;
import modeselection.ModeSelectionPresenter;

import group.GroupFragment;
import group.GroupPresenter;

import stereo.StereoFragment;
import stereo.StereoPresenter;

import anim.AnimationFactory;

public class CreatePartnerModeActivity extends MvpActivity implements PartnerModeView, FragmentHost {
    public PartnerModePresenter presenter;
    public CardLayout cardLayout;
    public View touchOutsideView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_partner_group);

        BeatsDevice.GroupMode mode;
        Bundle extra = getIntent().getExtras();
        if (extra != null) {
            mode = (BeatsDevice.GroupMode) extra.getSerializable("extra_group_mode");
        } else {
            mode = BeatsDevice.GroupMode.NONE;
        }

        // presenter 생성
        presenter = new PartnerModePresenter(mode);
        // 뷰 등록
        presenter.view = this;

        // Fragments restored after recreation have no presenter, so they are removed before the
        // first screen is shown again.
        if (savedInstanceState != null) {
            final FragmentManager restoredManager = getSupportFragmentManager();
            final FragmentTransaction restoredTransaction = restoredManager.beginTransaction();
            for (Fragment restored : restoredManager.getFragments()) {
                restoredTransaction.remove(restored);
            }
            restoredTransaction.commit();
        }

        // Show the first screen that fits the requested mode
        int ordinal = mode.ordinal();
        // Ordinals 1 and 0 both open the stereo screen, with STEREO and AMPLIFY as its mode.
        // Ordinal 2 opens mode selection, and every other ordinal opens the group screen.
        // presenter.view was set to this just above, so each cast yields this same activity.
        switch (ordinal) {
            case 1: {
                CreatePartnerModeActivity activity = (CreatePartnerModeActivity) presenter.view;
                activity.startGroupMode(BeatsDevice.GroupMode.STEREO);
                break;
            }
            case 0: {
                CreatePartnerModeActivity activity = (CreatePartnerModeActivity) presenter.view;
                activity.startGroupMode(BeatsDevice.GroupMode.AMPLIFY);
                break;
            }
            default: {
                CreatePartnerModeActivity activity = (CreatePartnerModeActivity) presenter.view;
                if (ordinal == 2) {
                    // The device contract comes from the ConnectionManager singleton. The
                    // selection presenter's view is this activity, not the fragment, so its
                    // callbacks reach the activity directly.
                    final BeatsDeviceContract deviceContract = ConnectionManager.getInstance(activity).getDeviceContract();
                    final ModeSelectionPresenter selectionPresenter = new ModeSelectionPresenter(
                            deviceContract, new ActivityCallbacks(activity));
                    selectionPresenter.view = activity;
                    final ModeSelectionFragment selectionFragment = new ModeSelectionFragment();
                    selectionFragment.presenter = selectionPresenter;
                    activity.showFragment(selectionFragment);
                } else {
                    final BeatsDeviceContract deviceContract = ConnectionManager.getInstance(activity).getDeviceContract();
                    final GroupPresenter groupPresenter = new GroupPresenter(deviceContract);
                    groupPresenter.view = activity;
                    final GroupFragment groupFragment = new GroupFragment();
                    groupFragment.presenter = groupPresenter;
                    activity.showFragment(groupFragment);
                }
                break;
            }
        }

        // The card is made invisible before its animation starts, and ModeAnimationListener is
        // given this activity to receive the animation's events. The first fragment is committed
        // before these views are looked up.
        cardLayout = findViewById(R.id.cardLayout);
        touchOutsideView = findViewById(R.id.touch_outside);
        cardLayout.setVisibility(View.INVISIBLE);
        Animation animation = AnimationFactory.createAnimation();
        animation.setAnimationListener(new ModeAnimationListener(this));
        cardLayout.startAnimation(animation);
    }

    /**
     * Fragment 로드
     *
     * @param fragment A fragment to show
     */
    public void showFragment(Fragment fragment) {
        // Fragments are added, not replaced, so earlier screens stay in the container beneath the
        // new one. Each is tagged with its class name and is not put on the back stack, so Back
        // never pops it. commit() applies the change asynchronously.
        final FragmentManager manager = getSupportFragmentManager();
        final FragmentTransaction transaction = manager.beginTransaction();
        transaction.add(R.id.fragmentContainer, fragment, fragment.getClass().getName());
        transaction.commit();
    }

    /**
     * STEREO and AMPLIFY both use StereoFragment; the mode stored on the StereoPresenter is what
     * tells them apart. The presenter's view is this activity.
     */
    public void startGroupMode(BeatsDevice.GroupMode mode) {
        final BeatsDeviceContract deviceContract = ConnectionManager.getInstance(this).getDeviceContract();

        // create Presenter
        final StereoPresenter stereoPresenter = new StereoPresenter(
                deviceContract, new ContextHelper(getApplicationContext()), new ActivityCallbacks(CreatePartnerModeActivity.this));
        stereoPresenter.mode = mode;
        stereoPresenter.view = CreatePartnerModeActivity.this;

        // create Fragment
        final StereoFragment stereoFragment = new StereoFragment();
        stereoFragment.presenter = stereoPresenter;
        showFragment(stereoFragment);
    }

    public void finishActivity() {
        // runOnUiThread runs the runnable at once when called on the main thread, and posts it to
        // the main thread from any other thread.
        runOnUiThread(new androidx.activity.d_2(this, 5));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the view keeps the presenter from holding or calling into a destroyed activity.
        presenter.view = null;
    }

    @Override
    public void onBackPressed() {
        // Only the mode-selection screen handles Back itself, through its presenter cast from the
        // fragment's presenter field. For any other fragment, or an empty container, the activity
        // finishes.
        final Fragment fragment = CreatePartnerModeActivity.this.getSupportFragmentManager()
                .findFragmentById(R.id.fragmentContainer);
        if (fragment instanceof ModeSelectionFragment) {
            ModeSelectionFragment modeSelectionFragment = (ModeSelectionFragment) fragment;
            ((ModeSelectionPresenter) modeSelectionFragment.presenter).onBackPressed();
        } else {
            finishActivity();
        }
    }

}
