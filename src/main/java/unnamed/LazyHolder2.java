/*
 * Creates one synchronized lazy value at class load from LazyInitializer(5); the store-store fence
 * keeps the initializer's writes ahead of its publication.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class LazyHolder2 implements zd2 {
    public static final LazyMode synchronizedLazy;

    static {
        LazyInitializer initializer = new LazyInitializer(5);
        VarHandle.storeStoreFence();
        synchronizedLazy = LazyFactory.create(LazyMode.SYNCHRONIZED, initializer);
    }
}
