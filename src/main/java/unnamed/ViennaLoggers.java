/*
 * Static holder that builds, at class load, three lazies in SYNCHRONIZED mode from LazyInitializer
 * kinds 19, 20 and 21, plus a SafeLazy over DefaultsFactory 7.
 */
package unnamed;

import kotlin.Lazy;
import java.lang.invoke.VarHandle;

public final class ViennaLoggers implements Authenticator {
    public static final Lazy lazyPrimary;
    public static final Lazy lazySecondary;
    public static final Lazy lazyTertiary;
    public static final SafeLazy lazyLoggerSet;

    static {
        "vienna_".concat(ViennaLoggers.class.getSimpleName());
        LazyMode mode = LazyMode.SYNCHRONIZED;
        LazyInitializer primaryInit = new LazyInitializer(19);
        // Each fence orders the initializer's construction before it is handed to LazyFactory.
        VarHandle.storeStoreFence();
        lazyPrimary = LazyFactory.create(mode, primaryInit);
        LazyInitializer secondaryInit = new LazyInitializer(20);
        VarHandle.storeStoreFence();
        lazySecondary = LazyFactory.create(mode, secondaryInit);
        LazyInitializer tertiaryInit = new LazyInitializer(21);
        VarHandle.storeStoreFence();
        lazyTertiary = LazyFactory.create(mode, tertiaryInit);
        DefaultsFactory defaults = new DefaultsFactory(7);
        lazyLoggerSet = new SafeLazy(defaults);
    }
}
