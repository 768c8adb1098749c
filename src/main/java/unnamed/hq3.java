package unnamed;

import kotlin.reflect.KClass;

/** Kotlin's class reference (kotlin.jvm.internal.Reflection.getOrCreateKotlinClass) under its renamed name. */
public final class hq3 {
    private hq3() {}

    public static KClass a(Class javaClass) {
        return kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(javaClass);
    }
}
