package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

/** v5 use case: removes a device from the property store (its body is RemoveDeviceFlow). */
class RemoveDeviceUseCase : ViennaUseCase<RemoveDeviceParams, Any?>() {
    override fun getTag(): String = "vienna_" + RemoveDeviceUseCase::class.java.simpleName
}

/** RemoveDeviceUseCase's params: the device. */
class RemoveDeviceParams : ViennaUseCase.BaseParam() {
    lateinit var identifier: String
}

/** RemoveDeviceUseCase's body: deletes each stored property of the device (the store's per-property delete, PropertyQuery2 kind 3), then emits Success. */
class RemoveDeviceFlow(
    private val useCase: RemoveDeviceUseCase,
    private val params: RemoveDeviceParams,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val db = (useCase.repository as DevicePropertyRepository).database.db
        withContext(Dispatchers.IO) {
            for (property in Property.values()) {
                runQuery(db, false, true, PropertyQuery2(3).apply {
                    this.property = property
                    value = params.identifier
                })
            }
        }
        collector.emit(UseCaseResult.Success<Any?>())
    }
}
