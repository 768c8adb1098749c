package unnamed;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;

/**
 * The command console's view model (DefinitionFactory kind 20): it follows the connection
 * manager's events (SuspendLambdaDispatcher kind 3, EventCollector kind 5) and says through
 * loading whether the console waits for a connected device.
 */
public final class CommandViewModel extends ViewModel {
    public ConnectionManagerHandle connectionManager;
    public StateFlow loading;
    public MutableStateFlow mutableLoading;
}
