package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's listOf under its renamed name. */
public final class va5 {
    private va5() {}

    public static List w(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List l0(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List k0(Object element) {
        return CollectionsKt.listOf(element);
    }
}
