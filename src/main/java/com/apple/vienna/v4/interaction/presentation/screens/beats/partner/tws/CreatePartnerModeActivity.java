/*
 * Builds a partner-mode screen inside a card and picks its fragment from the group mode in the
 * launching intent's extras. Ordinals 0 and 1 open a pairing screen through showGroupScreen.
 * Ordinal 2 builds a break-group presenter and fragment, and any other ordinal builds an
 * add-source presenter and fragment. Each presenter is linked to its callbacks, the connected
 * device, a BroadcastHelper and this activity, then handed to its fragment and shown through
 * showFragment. The card animates in when the screen is created, and onDestroy removes the
 * back-press callback and clears the holder's activity reference.
 */
package com.apple.vienna.v4.interaction.presentation.screens.beats.partner.tws;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.components.CardLayout;

import java.util.ArrayList;

import unnamed.PartnerModeAnimationListener;
import unnamed.ActivityHolder;
import unnamed.AddSourceEventCallback;
import unnamed.AddSourceFragment;
import unnamed.AddSourcePresenter;
import unnamed.AddSourceStateCallback;
import unnamed.BaseActivity;
import unnamed.BaseFragment2;
import unnamed.BreakGroupEventCallback;
import unnamed.BreakGroupFragment;
import unnamed.BreakGroupStateCallback;
import unnamed.BroadcastHelper;
import unnamed.BundleHolder;
import unnamed.CamConstants;
import unnamed.CodecTask;
import unnamed.ContextualDelegate;
import unnamed.DeviceCatalog;
import unnamed.DeviceRepository;
import unnamed.FragmentTransaction;
import unnamed.PairingController2;
import unnamed.PairingStateMachine;
import unnamed.PartnerModeCoordinator;
import unnamed.TwsPairingFragment;
import unnamed.UiActionTask;

public class CreatePartnerModeActivity extends BaseActivity {

    public static final int DEFAULT_GROUP_MODE = 0;

    public CardLayout cardLayout;
    public View touchOutside;
    public ActivityHolder presenter;
    public UiActionTask backPressedCallback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.apple.bnd.R.layout.activity_partner_group);

        Bundle extras = getIntent().getExtras();

        // NONE is used only when the intent carries no extras; when extras exist, whatever
        // "extra_group_mode" holds replaces it.
        BeatsDevice.GroupMode groupMode = BeatsDevice.GroupMode.NONE;

        if (extras != null) {
            groupMode = (BeatsDevice.GroupMode) extras.getSerializable("extra_group_mode");
        }

        // The holder keeps the activity reference that onDestroy clears, and the switch below
        // reads the activity back out of it.
        presenter = new ActivityHolder();
        presenter.activity = this;

        CreatePartnerModeActivity activity = (CreatePartnerModeActivity) presenter.activity;
        // Cases are matched by ordinal, and their order is not numeric: ordinal 1 shows the STEREO
        // pairing screen, ordinal 0 the AMPLIFY one, ordinal 2 the break-group screen, and every
        // other ordinal the add-source screen.
        switch (groupMode.ordinal()) {
            case 1:
                activity.showGroupScreen(BeatsDevice.GroupMode.STEREO);
                break;
            case 0:
                activity.showGroupScreen(BeatsDevice.GroupMode.AMPLIFY);
                break;
            case 2: {
                // The presenter and its state and event callbacks hold references to each other in
                // both directions, so both sides are set before the fragment receives the
                // presenter.
                BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(activity)).getConnectedDevice();
                BroadcastHelper broadcastHelper = new BroadcastHelper(activity, 12);
                PartnerModeCoordinator breakGroupPresenter = new PartnerModeCoordinator();
                BreakGroupStateCallback stateCallback = new BreakGroupStateCallback(0);
                stateCallback.presenter = breakGroupPresenter;
                breakGroupPresenter.stateHolder = stateCallback;
                BreakGroupEventCallback eventCallback = new BreakGroupEventCallback();
                eventCallback.presenter = breakGroupPresenter;
                breakGroupPresenter.router = eventCallback;
                breakGroupPresenter.sessionManager = device;
                breakGroupPresenter.broadcastHelper = broadcastHelper;
                breakGroupPresenter.activity = activity;
                BreakGroupFragment breakGroupFragment = new BreakGroupFragment();
                breakGroupFragment.breakGroupState = breakGroupPresenter;
                activity.showFragment(breakGroupFragment);
                break;
            }
            default: {
                BeatsDeviceApi device = ((ConnectionManager2) ConnectionManager.getInstance(activity)).getConnectedDevice();
                // Same two-way wiring as the break-group case: each callback points at the
                // presenter and the presenter holds both callbacks, the connected device, this
                // activity and a BroadcastHelper.
                AddSourcePresenter addSourcePresenter = new AddSourcePresenter();
                AddSourceStateCallback stateCallback = new AddSourceStateCallback();
                stateCallback.presenter = addSourcePresenter;
                addSourcePresenter.sourceListener = stateCallback;
                AddSourceEventCallback eventCallback = new AddSourceEventCallback();
                eventCallback.presenter = addSourcePresenter;
                addSourcePresenter.discoveryStatusListener = eventCallback;
                addSourcePresenter.device = device;
                addSourcePresenter.activity = activity;
                addSourcePresenter.resources = new BroadcastHelper(activity, 12);
                AddSourceFragment addSourceFragment = new AddSourceFragment();
                addSourceFragment.presenter = addSourcePresenter;
                activity.showFragment(addSourceFragment);
                break;
            }
        }

        cardLayout = findViewById(com.apple.bnd.R.id.cardLayout);
        touchOutside = findViewById(com.apple.bnd.R.id.touch_outside);

        // Animation
        cardLayout.setVisibility(View.INVISIBLE);
        // The card is made invisible first so it is not seen in place before the enter animation
        // runs; the listener gets this activity so it can act on the animation's events.
        Animation animation = CamConstants.enterAnimation();
        PartnerModeAnimationListener animationListener = new PartnerModeAnimationListener(0);
        animationListener.activity = this;
        animation.setAnimationListener(animationListener);
        cardLayout.startAnimation(animation);

        // Registered with this activity as lifecycle owner; onDestroy removes it and drops the
        // reference.
        backPressedCallback = new UiActionTask(this, 5);
        getBackDispatcher().addCallback(this, backPressedCallback);
    }

    /**
     * runOnUiThread runs the task at once when called on the UI thread and posts it otherwise, so
     * this is safe to call from any thread.
     */
    public final void runUiTask() {
        CodecTask task = new CodecTask(21);
        task.target = this;
        runOnUiThread(task);
    }

    /**
     * The pairing controller starts with discovery off, an empty partner list and the requested
     * target mode, and the state machine and delegate are linked to it before the fragment gets
     * it.
     */
    public final void showGroupScreen(BeatsDevice.GroupMode groupMode) {
        BeatsDeviceApi bestDevice = ((ConnectionManager2) ConnectionManager.getInstance(this)).getConnectedDevice();

        DeviceRepository instance = DeviceCatalog.create(this);

        BroadcastHelper broadcastHelper = new BroadcastHelper(this, 12);

        PairingController2 pairingController=new PairingController2();
        pairingController.discovering = false;
        PairingStateMachine pairingStateMachine=new PairingStateMachine();
        pairingStateMachine.controller = pairingController;
        pairingController.stateMachine = pairingStateMachine;
        ContextualDelegate delegate = new ContextualDelegate(24);
        delegate.target = pairingController;
        pairingController.delegate = delegate;
        pairingController.deviceApi = bestDevice;
        pairingController.deviceRepository = instance;
        pairingController.resourceHelper = broadcastHelper;

        pairingController.partners = new ArrayList<>();
        pairingController.targetMode = groupMode;
        pairingController.activity = this;

        TwsPairingFragment tTwsPairingFragment=new TwsPairingFragment();
        tTwsPairingFragment.pairingController = pairingController;
        showFragment(tTwsPairingFragment);
    }

    /**
     * Replacing the container's contents swaps screens rather than stacking them; the fragment's
     * class name is used as its tag.
     */
    public final void showFragment(BaseFragment2 fragment) {
        BundleHolder holder = getFragmentHolder();
        FragmentTransaction transaction = new FragmentTransaction(holder);
        transaction.replace(com.apple.bnd.R.id.fragmentContainer, fragment, fragment.getClass().getName());
        transaction.commit();
    }

    /**
     * The add-source screen found the device in DJ mode but not discoverable, so no source can
     * join it now: the screen closes.
     */
    public final void onDeviceNotDiscoverable() {
        runUiTask();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (backPressedCallback != null) {
            backPressedCallback.remove();
            backPressedCallback = null;
        }

        // Clearing the holder's activity drops its reference to this destroyed activity.
        presenter.activity = null;
    }
}
