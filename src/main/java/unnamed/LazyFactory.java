package unnamed;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.jvm.functions.Function0;

/**
 * Kotlin's lazy(mode, initializer) under the name these files give it. R8 also merged Koin inject
 * lambdas under this name: new LazyFactory(kind) is one, fetching by kind when its lazy is read.
 */
public final class LazyFactory implements Function0<Object> {
    public final int kind;

    public LazyFactory(int kind) {
        this.kind = kind;
    }

    /** Kinds 6 to 8 are EventHub's dependencies, whose types are not known yet. */
    @Override
    public Object invoke() {
        throw new IllegalStateException("inject kind " + kind + " has not joined yet");
    }

    public static Lazy lazy(LazyMode mode, Function0 initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.valueOf(mode.name()), initializer);
    }

    public static Lazy create(LazyMode mode, Function0 initializer) {
        return LazyKt.lazy(LazyThreadSafetyMode.valueOf(mode.name()), initializer);
    }
}
