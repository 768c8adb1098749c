package unnamed;

import kotlin.coroutines.CoroutineContext;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;

/** Kotlin's CoroutineContext.plus (V) and Koin's named qualifier (S) under the names these files give them. */
public final class ay1 {
    private ay1() {}

    public static CoroutineContext V(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }

    public static StringQualifier S(String name) {
        return QualifierKt.named(name);
    }
}
