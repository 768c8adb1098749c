package unnamed

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.CancellationException

class CaseCoroutine(private val owner: SuspendOwner, private val caseId: Int) : suspend (CoroutineScope) -> Any? {

    // Case 0 loads the result; any other case runs that load on the owner's dispatcher and stores the outcome.
    override suspend fun invoke(scope: CoroutineScope): Any? {
        if (caseId == 0) {
            return owner.fetch()
        }
        // Every failure becomes a stored result instead of propagating: a FetchException keeps its
        // reason, while cancellation and any other throwable become FetchError.
        val result: FetchResult = try {
            en.a0(owner.dispatcher, CaseCoroutine(owner, 0)) as FetchResult
        } catch (e: FetchException) {
            FetchFailure(e.reason)
        } catch (e: CancellationException) {
            FetchError()
        } catch (e: Throwable) {
            ErrorReporter.getInstance()
            FetchError()
        }
        // The outcome is written to owner.state on success and on every failure path.
        val update = ResultUpdate()
        update.result = result
        update.owner = owner
        return owner.state.update(update)
    }
}
