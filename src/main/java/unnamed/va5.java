package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.JobKt;

/** Kotlin's listOf and kotlinx-coroutines' Job() under their renamed names. */
public final class va5 {
    private va5() {}

    /** When the last suggested names answer arrived (EducationCardProvider2 sets it). */
    public static long j;

    public static List w(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List l0(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static List n0(Object[] elements) {
        return CollectionsKt.listOf(elements);
    }

    public static <T> List<T> k0(T element) {
        return CollectionsKt.listOf(element);
    }

    public static CompletableJob i() {
        return JobKt.Job(null);
    }
}
