package unnamed;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * View model of the limited-functionality screen. uiState tells whether the companion-device
 * association the screen reports as denied has since been granted; the screen collects it for as
 * long as it is started (SuspendLambdaDispatcher kind 20).
 */
public final class LimitedFunctionalityViewModel extends ViewModel {
    public final MutableStateFlow uiState = StateFlowKt.MutableStateFlow(Boolean.FALSE);
}
