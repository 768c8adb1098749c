/*
 * Collects the current values of a list of properties for one device and emits them once as a
 * single success result.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import java.util.HashMap
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class GetDevicePropertiesListContinuation(
    private val inputParams: GetDevicePropertiesParams,
    private val inputUseCase: GetDevicePropertiesListUseCase
) {
    suspend operator fun invoke(collector: FlowCollector<UseCaseResult<HashMap<Property, DeviceProperty>>>) {

        val props = inputParams
        val usecase = inputUseCase

        val result = HashMap<Property, DeviceProperty>()
        // Lookups run one after another, each waiting on its own flow before the next starts.
        for (prop in props.properties) {
            val devicePropertyFlow = usecase.repository.observeDeviceProperty(props.deviceId, prop)
            // first() suspends until the observation flow emits; properties whose first value is
            // null are left out, so the map can be smaller than the request, or empty.
            val property = devicePropertyFlow.first() as DeviceProperty?
            if (property != null) {
                result[prop] = property
            }
        }

        ViennaUseCase.Log.d(usecase.tag, "GetDevicePropertiesListUseCase $result")

        collector.emit(UseCaseResult.Success(result))
    }
}
