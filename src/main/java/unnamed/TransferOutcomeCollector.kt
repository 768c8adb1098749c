package unnamed

import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.FlowCollector

/**
 * Where ConnectionStateHandler reports a GATT firmware transfer: results go into the transfer's flow
 * (the producer of ConnectionMonitor.transfer); finish closes it, which ends the flow and stops
 * connectGatt's two jobs.
 */
class TransferOutcomeCollector(private val producer: ProducerScope<UseCaseResult<Int>>) {
    val results = FlowCollector<UseCaseResult<Int>> { producer.send(it) }

    fun finish(cause: Throwable?) {
        producer.close(cause)
    }
}
