/*
 * View model holding the LogsController singleton that logsModule injects, for the log screens to
 * reach.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode.logging;

import androidx.lifecycle.ViewModel;

public final class LogsProviderViewModel extends ViewModel {
    public final LogsController logsController;

    public LogsProviderViewModel(LogsController logsController) {
        this.logsController = logsController;
    }
}
