package unnamed;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;

/**
 * Koin's KoinComponent under the name these files give it: its Koin is the global one.
 */
public interface Authenticator extends KoinComponent {
    @Override
    default Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }
}
