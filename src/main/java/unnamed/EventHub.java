package unnamed;

import kotlin.Lazy;
import org.koin.core.Koin;
import org.koin.core.context.GlobalContext;
import kotlinx.coroutines.flow.MutableSharedFlow;
import org.koin.core.component.KoinComponent;

/**
 * The app's event hub, started once the location-permission notice has been shown: three
 * injected (Koin) dependencies and the events its work publishes, all starting null.
 */
public final class EventHub implements KoinComponent {
    public Lazy firstDependency;
    public Lazy secondDependency;
    public Lazy thirdDependency;
    public MutableSharedFlow events;

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
