package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.delay
import java.util.Objects

/**
 * Several coroutine blocks sharing one class; [stateId] selects the block that runs.
 */
class DeviceTaskCoroutine : suspend (Any?) -> Any? {
    val stateId: Int
    var firstArg: Any? = null
    /**
     * Besides the label, this carries an Int value for blocks 10, 11 and 13.
     */
    var suspendLabel: Int = 0
    val secondArg: Any?

    /**
     * firstArg stays null here, so this constructor only suits ids whose block reads secondArg
     * alone, such as 3, 4, 9, 20, 21, 23 and the default.
     */
    constructor(arg: Any?, id: Int) {
        this.stateId = id
        this.secondArg = arg
    }

    constructor(first: Any?, second: Any?, id: Int) {
        this.stateId = id
        this.firstArg = first
        this.secondArg = second
    }

    /**
     * Ids outside 0..28 fall to the default branch. Only blocks 3, 9, 20, 21, 23 and the default
     * read the receiver. A mismatched argument type throws ClassCastException at the cast.
     */
    override suspend fun invoke(receiver: Any?): Any? {
        when (stateId) {
            27 -> {
                val screen = firstArg as RemoteSetupScreen
                // Waits until the remote service is bound.
                while (screen.remoteService == null) {
                    delay(500L)
                }
                val useCase = RemoteSetupUseCase()
                val client = screen.remoteClient
                val service = screen.remoteService
                val result = useCase.execute(RemoteSetupParams(client, service, false))
                Objects.toString(result as UseCaseResult)
                (secondArg as CompletionSignal).complete(Unit)
                return Unit
            }
            else -> throw IllegalStateException("kind $stateId is parked in DeviceTaskCoroutine.2.kt")
        }
    }
}
