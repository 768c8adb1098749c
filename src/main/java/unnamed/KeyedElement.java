/*
 * Coroutine context element whose get, plus and minusKey delegate to ButtonModeUtils helpers and
 * whose key is the shared KEY.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

/*
 * Context element identified by KEY.
 */
public final class KeyedElement implements Resolvable {

    /**
     * One instance created at class load; every KeyedElement returns this same object from getKey.
     */
    public static final MetadataDecoderFactory KEY = new MetadataDecoderFactory(22);

    public ScopedSession value;

    @Override
    public final CoroutineContext get(zq0 key) {
        return ButtonModeUtils.getElement(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return ButtonModeUtils.plusContext(this, context);
    }

    @Override
    public final Resolvable minusKey(zq0 key) {
        return ButtonModeUtils.minusElementKey(this, key);
    }

    @Override
    public final zq0 getKey() {
        return KEY;
    }

    @Override
    public final Object applyTo(Function2 function, Object obj) {
        // Passes obj first and this element second, the order CoroutineContext.fold uses for its
        // operation.
        return function.invoke(obj, this);
    }
}
