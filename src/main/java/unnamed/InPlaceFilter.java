package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Kotlin's CollectionsKt.removeAll for a list filtered in place. Kept
 * for filterInPlace: its caller hands a Function1<Object, Object>, which CollectionsKt.removeAll
 * (a Function1 to Boolean) does not take without a cast.
 */
public final class InPlaceFilter {
    private InPlaceFilter() {
    }

    /** Removes from the list every element the predicate accepts. */
    public static boolean filterInPlace(List list, Function1 predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }
}
