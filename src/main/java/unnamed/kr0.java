package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/** kotlinx-coroutines' CoroutineScope under the name these files give it: z is its context. */
public interface kr0 extends CoroutineScope {
    default CoroutineContext z() {
        return getCoroutineContext();
    }
}
