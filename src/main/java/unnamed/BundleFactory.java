package unnamed;

import kotlin.Lazy;
import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

/** Koin lookups (KoinJavaComponent) under the name these files give them. */
public final class BundleFactory {
    private BundleFactory() {}

    public static Lazy lazy(Class<?> type) {
        return KoinJavaComponent.inject(type);
    }

    public static Object create(Class<?> type, Qualifier qualifier) {
        return KoinJavaComponent.get(type, qualifier);
    }
}
