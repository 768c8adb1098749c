package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's empty list under the name these files give it. */
public final class vb1 {
    private vb1() {}

    public static final List g = CollectionsKt.emptyList();
}
