package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

/** Kotlin's empty list (CollectionsKt.emptyList) under the name these files give it. */
public final class EmptyCollections {
    public static final List EMPTY_LIST = CollectionsKt.emptyList();
}
