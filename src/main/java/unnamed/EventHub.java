package unnamed;

import kotlin.Lazy;
import kotlin.coroutines.Continuation;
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

    /** The localized-assets repository (the first dependency), as DeviceTaskCoroutine2 reads it. */
    public Lazy getRepositoryLazy() {
        return firstDependency;
    }

    /** The folder the localized media are downloaded to (the second dependency). */
    public Lazy getAssetsDirectoryLazy() {
        return secondDependency;
    }

    /** Where the changed features are published: the events, through emit below. */
    public EventHub getUpdates() {
        return this;
    }

    /** Publishes a value into the events, suspending the given coroutine while they are busy. */
    public Object emit(Object value, Object continuation) {
        return events.emit(value, (Continuation) continuation);
    }

    @Override
    public Koin getKoin() {
        return GlobalContext.INSTANCE.get();
    }
}
