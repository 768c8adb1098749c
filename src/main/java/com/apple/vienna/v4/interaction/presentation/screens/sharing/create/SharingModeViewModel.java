package com.apple.vienna.v4.interaction.presentation.screens.sharing.create;

import androidx.lifecycle.ViewModel;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * CreateSharingModeActivity's view model: the sharing mode asked for (emitter), the connected
 * device it is asked of, and the device's answer (result: null while pending, then true or
 * false). step is the setup step SharingModeSetup picked for the mode (SharingModeStepHandler's:
 * 0 amplify and 1 stereo wait for the second speaker, 2 is DJ, 3 asks to break the group first;
 * null when the screen only waits for the answer). It outlives configuration changes, so a
 * recreated screen keeps the request.
 */
public final class SharingModeViewModel extends ViewModel {
    public final MutableStateFlow emitter = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow result = StateFlowKt.MutableStateFlow(null);
    public final MutableStateFlow step = StateFlowKt.MutableStateFlow(null);
    public BeatsDeviceApi device;
}
