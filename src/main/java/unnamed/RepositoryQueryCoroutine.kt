/*
 * Two suspendable bodies over a PropertyRepository. Mode 1 receives a ScopedSession and returns an
 * empty set when isReady reports true. Otherwise it runs a new mode 0 instance through
 * session.instance in IMMEDIATE transaction mode and returns the resulting Set. Mode 0 is that
 * block: it hands its TransactionScope to PropertyRepository.runOperation and returns whatever
 * that yields. An SQLException thrown while starting the transaction, or delivered on its resume,
 * becomes an empty set.
 */
package unnamed

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import android.database.SQLException
import kotlin.jvm.internal.Intrinsics

// Two coroutine bodies share this class; mode selects which one runs.
class RepositoryQueryCoroutine(
    val repository: PropertyRepository,
    completion: CoroutineContinuation?,
    val mode: Int
) : CoroutineImpl(2, completion), TwoArgFunction {
    /**
     * Mode 0 uses 0 and 1; mode 1 uses 0, then 1 after isReady, then 2 after the transaction.
     */
    var label: Int = 0
    /**
     * Holds the argument given to invoke; mode 1 also keeps the session here across the isReady
     * suspension.
     */
    var pendingState: Any? = null

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val unit = Unit
        when (mode) {
            0 -> {
                val scope = p1 as TransactionScope
                return (create(p2 as CoroutineContinuation, scope) as RepositoryQueryCoroutine).invokeSuspend(unit)
            }
            else -> {
                val session = p1 as ScopedSession
                return (create(p2 as CoroutineContinuation, session) as RepositoryQueryCoroutine).invokeSuspend(unit)
            }
        }
    }

    /**
     * Both modes store value in pendingState; the new instance starts at label 0 whatever this
     * one's label is.
     */
    override fun create(completion: CoroutineContinuation, value: Any?): CoroutineContinuation {
        when (mode) {
            0 -> {
                val c = RepositoryQueryCoroutine(repository, completion, 0)
                c.pendingState = value
                return c
            }
            else -> {
                val c = RepositoryQueryCoroutine(repository, completion, 1)
                c.pendingState = value
                return c
            }
        }
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (mode) {
            0 -> {
                val suspended = COROUTINE_SUSPENDED
                var outcome: Any? = result
                if (label != 0) {
                    if (label == 1) {
                        ResultChecks.throwOnFailure(result)
                    } else {
                        Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        outcome = null
                    }
                } else {
                    ResultChecks.throwOnFailure(result)
                    val scope = pendingState as TransactionScope
                    label = 1
                    // The resume value at label 1 is returned as is, so the block's result is
                    // runOperation's.
                    outcome = PropertyRepository.runOperation(repository, scope, this)
                    if (outcome === suspended) {
                        return suspended
                    }
                }
                return outcome
            }
            else -> {
                val suspended = COROUTINE_SUSPENDED
                var value: Any? = result
                if (label == 2) {
                    // A failed transaction arrives here as the resume value. Only SQLException
                    // maps to an empty set; any other failure still throws.
                    try {
                        ResultChecks.throwOnFailure(result)
                    } catch (e: SQLException) {
                        return emptySet()
                    }
                    return value as Set<*>
                }

                val session: ScopedSession
                if (label == 1) {
                    session = pendingState as ScopedSession
                    ResultChecks.throwOnFailure(result)
                } else if (label == 0) {
                    ResultChecks.throwOnFailure(result)
                    session = pendingState as ScopedSession
                    pendingState = session
                    label = 1
                    // Suspends on isReady; a resume at label 1 delivers its Boolean as value.
                    value = session.isReady(this)
                    if (value === suspended) {
                        return suspended
                    }
                } else {
                    Intrinsics.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                    return null
                }

                // A true result returns an empty set at once, so no transaction is opened.
                if (value as Boolean) {
                    return emptySet()
                }
                try {
                    val transactionMode = TransactionMode.IMMEDIATE
                    // The block is a fresh mode 0 instance with no completion, and its invoke
                    // expects a TransactionScope as the first argument.
                    val block = RepositoryQueryCoroutine(repository, null, 0)
                    // Cleared before the last suspension, since the session is not needed after
                    // it.
                    pendingState = null
                    label = 2
                    value = session.instance(transactionMode, block, this)
                    if (value === suspended) {
                        return suspended
                    }
                } catch (e: SQLException) {
                    return emptySet()
                }
                return value as Set<*>
            }
        }
    }
}
