/*
 * Acts as a flow body that logs, then asks the repository to observe CONNECTION_STATE for
 * CONNECTED. It passes a PropertyUpdateCollector, bound to the use case and the outer collector,
 * to the observed flow's a.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.FlowCollector

class SharedCoroutine(private val useCase: GetAllPropertyUpdatesUseCase) {
    suspend operator fun invoke(vienna: FlowCollector<Any?>) {
        ViennaUseCase.Log.d(this.useCase.getTag(), "GetAllPropertyUpdatesUseCase()")
        // The cast throws if the repository is not a DevicePropertyRepository.
        val updates = (this.useCase.getRepository() as DevicePropertyRepository).observeProperty(
            Property.CONNECTION_STATE,
            ConnectionState.CONNECTED
        )
        val collector = PropertyUpdateCollector()
        collector.useCase = this.useCase
        collector.collector = vienna
        updates.a(collector)
    }
}
