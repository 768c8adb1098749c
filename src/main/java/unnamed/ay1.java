package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.intrinsics.UndispatchedKt;
import org.koin.core.qualifier.QualifierKt;
import org.koin.core.qualifier.StringQualifier;

/**
 * Kotlin's CoroutineContext.plus (V), Koin's named qualifier (S) and kotlinx-coroutines'
 * startUndispatchedOrReturn (f0; alwaysRethrow false ignores the coroutine's own timeout) under the
 * names these files give them.
 */
public final class ay1 {
    private ay1() {}

    public static CoroutineContext V(CoroutineContext first, CoroutineContext second) {
        return first.plus(second);
    }

    public static StringQualifier S(String name) {
        return QualifierKt.named(name);
    }

    public static Object f0(ScopeCoroutine coroutine, boolean alwaysRethrow, Object receiver, Function2 block) {
        return alwaysRethrow
                ? UndispatchedKt.startUndispatchedOrReturn(coroutine, receiver, block)
                : UndispatchedKt.startUndispatchedOrReturnIgnoreTimeout(coroutine, receiver, block);
    }
}
