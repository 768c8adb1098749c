package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's mutable collection functions (CollectionsKt) under the name these files give them. */
public final class CollectionUtils3 {
    private CollectionUtils3() {
    }

    /** Adds every element of the array to the collection. */
    public static boolean addAll(java.util.Collection collection, Object[] elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    /** Removes from the list every element the predicate accepts. */
    public static boolean filterInPlace(List list, Function1 predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }
}
