package com.apple.vienna.v4.interaction.presentation.screens.legal;

import unnamed.StateFlowViewModel;

/** Starts loading the legal text into the view model's flow, once the screen observes it. */
final class LegalContentLoader {
    private LegalContentLoader() {}

    static void load(StateFlowViewModel viewModel) {
        viewModel.onResume(null);
    }
}
