package unnamed

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.ProduceStateScope
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun delegateWithOptions(scope: CoroutineScope, delegate: suspend (ProduceStateScope<Any?>) -> Any?, options: MutableState<Any?>) {
    // The producer combines the given options with the scope's coroutine context.
    val producer = StateProducerScope(options, scope.coroutineContext)
    delegate(producer)
}

/** Compose's produceState scope: the state the producer writes, in the effect's context. */
private class StateProducerScope(
    state: MutableState<Any?>,
    override val coroutineContext: CoroutineContext,
) : ProduceStateScope<Any?>, MutableState<Any?> by state {
    override suspend fun awaitDispose(onDispose: () -> Unit): Nothing {
        try {
            suspendCancellableCoroutine<Nothing> { }
        } finally {
            onDispose()
        }
    }
}

/**
 * produceState's effect by kind; kind 1 runs the producer (collectAsState's collector) on the
 * remembered state.
 */
class DelegatingSuspendLambda(
    private val delegate: Any,
    private val state: MutableState<Any?>,
    completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            1 -> delegateWithOptions(scope, delegate as suspend (ProduceStateScope<Any?>) -> Any?, state)
            else -> throw IllegalStateException("kind $kind of DelegatingSuspendLambda has not joined yet")
        }
    }
}
