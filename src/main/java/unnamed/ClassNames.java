package unnamed;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

/**
 * The Java class name of a Kotlin class reference, as AppForegroundState.topActivityName stores it.
 */
public final class ClassNames {
    private ClassNames() {
    }

    public static String nameOf(KClass type) {
        return JvmClassMappingKt.getJavaClass(type).getName();
    }
}
