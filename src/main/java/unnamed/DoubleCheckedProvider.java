/*
 * Lazily creates and caches one object with double-checked locking. The volatile field is read
 * without the lock and then rechecked under it, so only one thread creates the value. getDelegate
 * and get share the cache, so whichever runs first decides the object that the other later casts
 * and returns.
 */
package unnamed;

public final class DoubleCheckedProvider implements Provider3 {
    public volatile Object instance;
    public Object provider;

    public Module getDelegate() {
        Object inst = instance;
        if ((Module) inst == null) {
            synchronized (this) {
                inst = instance;
                if ((Module) inst == null) {
                    inst = ((TransferCallbacks) provider)
                            .createImageCache();
                    instance = inst;
                }
                // A null from createImageCache is replaced by a TabIndicatorHelper, so getDelegate
                // never returns null.
                if ((Module) inst == null) {
                    inst = new TabIndicatorHelper(15);
                    instance = inst;
                }
            }
        }
        return (Module) inst;
    }

    @Override
    public Object get() {
        Object inst = instance;
        if (inst == null) {
            synchronized (this) {
                inst = instance;
                if (inst == null) {
                    inst = ((Provider3) provider)
                            .get();
                    // Here a null result throws instead, before anything is cached.
                    CamConstants.checkNotNull(inst, "Argument must not be null");
                    instance = inst;
                }
            }
        }
        return inst;
    }
}
