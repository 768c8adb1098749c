package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector

/**
 * FirstFlowUseCase's body: stores the device's cue-sound switch and tone volume (CUE_SOUNDS,
 * TONE_VOLUME) as the CueParam gives them, and passes on how the writes ended as use-case results.
 */
class SaveDevicePropertiesLambda(
    private val useCase: FirstFlowUseCase,
    private val param: CueParam,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (FlowCollector<Any?>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<Any?>) {
        val properties = listOf(
            DeviceProperty(Property.CUE_SOUNDS, param.bluetoothAddress, param.cueSound),
            DeviceProperty(Property.TONE_VOLUME, param.bluetoothAddress, param.volume),
        )
        useCase.repository.setProperties(properties, false).collect(useCase.collectors(collector))
    }
}
