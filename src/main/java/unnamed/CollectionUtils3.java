package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Kotlin's mutable collection functions (CollectionsKt) under the name these files give them. */
public final class CollectionUtils3 {
    private CollectionUtils3() {
    }

    /** Removes from the list every element the predicate accepts. */
    public static boolean filterInPlace(List list, Function1 predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }
}
