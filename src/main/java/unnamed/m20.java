package unnamed;

import kotlin.Lazy;
import org.koin.core.qualifier.Qualifier;
import org.koin.java.KoinJavaComponent;

/** Koin's KoinJavaComponent (inject, get) under the name these files give it. */
public final class m20 {
    private m20() {}

    public static <T> cg2<T> x(Class<?> type) {
        final Lazy<T> lazy = KoinJavaComponent.inject(type, null, null);
        return new cg2<T>() {
            @Override
            public T getValue() {
                return lazy.getValue();
            }

            @Override
            public boolean isInitialized() {
                return lazy.isInitialized();
            }
        };
    }

    public static <T> T t(Class<?> type, Qualifier qualifier) {
        return KoinJavaComponent.get(type, qualifier, null);
    }
}
