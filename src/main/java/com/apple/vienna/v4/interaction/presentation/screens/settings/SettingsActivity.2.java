// A piece of SettingsActivity.java: lines moved out of it unchanged (parked); each block goes back where its comment says.
// back into SettingsActivity after the line "import com.apple.vienna.v4.interaction.presentation.screens.limitedfunctionality.LimitedFu" (stood at line 53)
import com.apple.vienna.v4.interaction.presentation.screens.sharing.create.CreateSharingModeActivity;
// back into SettingsActivity after the line "import unnamed.BaseActivity;" (stood at line 77)
import unnamed.BeatsCardFragment;
// back into SettingsActivity after the line "import unnamed.BeatsCardFragment;" (stood at line 78)
import unnamed.BeatsDeviceCardPresenter;
// back into SettingsActivity after the line "import unnamed.ScreenActionContinuation;" (stood at line 123)
import unnamed.ScreenHolder;
// back into SettingsActivity after the line "import unnamed.SettingsActivityHandler;" (stood at line 125)
import unnamed.SettingsButtonListener;
// back into SettingsActivity after the line "import unnamed.SettingsFragment;" (stood at line 127)
import unnamed.SettingsSetupCoroutine;
// back into SettingsActivity after the line "import unnamed.SharingCallbacks;" (stood at line 129)
import unnamed.SharingModeFragment;
// back into SettingsActivity after the line "import androidx.appcompat.app.ActionBar;" (stood at line 132)
import unnamed.SuspendBlock;
// back into SettingsActivity after the line "groupMode.getClass();" (stood at line 422)
        Intent intent = new Intent(this, CreateSharingModeActivity.class);
        intent.putExtra("extra_group_mode", groupMode);
        sharingLauncher.launch(intent, null);
// back into SettingsActivity after the line "resetWideLayout();" (stood at line 547)
        Lazy lazyBeatsState = this.lazyBeatsState;
        BeatsDeviceCardPresenter viewModel = (BeatsDeviceCardPresenter) lazyBeatsState.getValue();
        ((BeatsDeviceCardPresenter) viewModel).settingsScreen = this;
        ((BeatsDeviceCardPresenter) viewModel).host = this;

        BeatsCardFragment beatsFragment = new BeatsCardFragment();
        beatsFragment.presenter = (BeatsDeviceCardPresenter) lazyBeatsState.getValue();

        replaceFragment(R.id.beatsFragmentContainer, beatsFragment);
// back into SettingsActivity after the line "buttonLayout2.setAlpha(1.0f);" (stood at line 740)
                SettingsButtonListener clickListener = new SettingsButtonListener(0);
                clickListener.settingsActivity = this;
                VarHandle.storeStoreFence();
                buttonLayout2.setOnClickListener(clickListener);
// back into SettingsActivity after the line "ungroupBtn.setBackground(bg);" (stood at line 983)
        SettingsButtonListener onClickListener = new SettingsButtonListener(1);
        onClickListener.settingsActivity = this;
        VarHandle.storeStoreFence();
        ungroupBtn.setOnClickListener(onClickListener);
// back into SettingsActivity after the line "public final void showBeatsFragmentFullWidth() {" (stood at line 1050)
        SharingModeFragment fragment = new SharingModeFragment();
// back into SettingsActivity after the line "}" (stood at line 1064)
        replaceFragment(R.id.beatsFragmentContainer, fragment);
// back into SettingsActivity after the line "public final void onSharingReady() {" (stood at line 1095)
        CoroutineLauncher.launch(ContextDrawables.lifecycleScope(this), null, null, new SettingsSetupCoroutine(this, null, 0), 3);
// back into SettingsActivity after the line "public final void onSharingChanged() {" (stood at line 1100)
        CoroutineLauncher.launch(ContextDrawables.lifecycleScope(this), null, null, new SettingsSetupCoroutine(this, null, 1), 3);
// back into SettingsActivity after the line "public final void refreshContent() {" (stood at line 1109)
        CoroutineLauncher.launch(ContextDrawables.lifecycleScope(this), null, null, new SettingsSetupCoroutine(this, null, 2), 3);
// back into SettingsActivity after the line "BeatsDeviceApi connectedDevice3 = settingsPresenter4.device;" (stood at line 1353)
            ScreenHolder innerAdapter = new ScreenHolder(24);
            innerAdapter.target = settingsPresenter4;
            VarHandle.storeStoreFence();

            f2.checkForUpdate(connectedDevice3, innerAdapter);
// back into SettingsActivity after the line "AnimationHolder animationController = animationHolder;" (stood at line 1730)
        SuspendBlock actionCallback = new SuspendBlock(13);
        actionCallback.firstArg = this;
        actionCallback.secondArg = adapterItems;
        VarHandle.storeStoreFence();

        // Blurs the root to radius 40 over 1000 ms. The callback then receives adapterItems.
        SwitchableHandler.animateViewValue(root, animationController, true, 40.0f, 1000, actionCallback);
// back into SettingsActivity after the line "Object containerFragment = getSupportFragmentManager().findFragmentById(R.id.beatsFragment" (stood at line 1752)
        boolean inSharing = containerFragment instanceof SharingModeFragment ? true : false;
        if (inSharing) {
            // The full-width layout is applied at once only when resumed. Otherwise
            // pendingBeatsFragmentRestore defers it to onResume, and the container is hidden
            // (INVISIBLE, keeping its space) until then.
            if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                showBeatsFragmentFullWidth();
                return;
            }
            pendingBeatsFragmentRestore = true;

            View fragmentContainer = findViewById(R.id.beatsFragmentContainer);
            fragmentContainer.setVisibility(View.INVISIBLE);
        }
