package com.apple.vienna.v3.presentation.buttonconfiguration;

import com.apple.beats.BeatsClient;

/**
 * Keeps the requested selection so that a result can either apply it or restore the device's
 * stored value.
 */
public final class ButtonConfigCallback implements BeatsClient.ResultCallback {
    final ButtonConfigurationViewModel viewModel;
    /**
     * Used only on success; a failure never reads it.
     */
    final int selection;

    ButtonConfigCallback(ButtonConfigurationViewModel buttonConfigurationViewModel, int i) {
        this.viewModel = buttonConfigurationViewModel;
        this.selection = i;
    }

    // Applies the requested selection once the device accepted it.
    @Override
    public final void onSuccess() {
        ButtonConfigurationViewModel.updateSelection(this.viewModel, this.selection);
    }

    // Falls back to the selection stored on the device.
    @Override
    public final void onFailure() {
        ButtonConfigurationViewModel.refreshSelection(this.viewModel);
    }
}
