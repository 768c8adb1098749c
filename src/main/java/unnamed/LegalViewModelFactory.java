package unnamed;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Makes the legal screen's view model (the StateFlowViewModel the screen observes for its HTML).
 * The dispatcher that holds the screen (through its ActivityHolder) is not needed to make it.
 */
public final class LegalViewModelFactory implements ViewModelProvider.Factory {
    public LegalViewModelFactory(ViewActionDispatcher dispatcher) {
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        return modelClass.cast(new StateFlowViewModel(null));
    }
}
