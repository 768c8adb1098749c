/*
 * Turns a UI volume into a device's in-case tone volume and saves it. The save results go
 * downstream through a VolumeResultCollector, which also receives the computed volume.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

class SetVolumeCoroutine(
    val useCase: VolumeUseCase,
    val request: VolumeRequest
) : suspend (FlowCollector<Any?>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<Any?>) {
        ViennaUseCase.Log.d(
            useCase.tag,
            "Volume Value Received from UI " + request.arcVolume
        )

        var volume = request.maxVolume.toFloat()
        // A maxVolume of 80 gives 10000/80 = 125, and a maxVolume of 0 uses 100 instead, which
        // avoids a division by zero.
        val upperBound = if (volume == 0.0F) 100.0F else 10000.0F / volume

        val arcVolume = request.arcVolume
        // An arcVolume of exactly 100 saves maxVolume itself. Otherwise, baseVolume 20, upperBound
        // 125 and arcVolume 60 give 40/105*80+20 ≈ 50.48.
        if (arcVolume != 100) {
            val baseVolume = useCase.baseVolume
            val base = baseVolume.toFloat()
            // Maps the UI value from [baseVolume, upperBound] onto [baseVolume, 100]
            volume = (arcVolume - baseVolume) / (upperBound - base) * (100 - baseVolume) + base
        }
        val repository = useCase.repository
        // The saved value is rounded, so 50.48 becomes 50, while the collector receives the
        // unrounded Float.
        val property = DeviceProperty(
            Property.IN_CASE_TONE_VOLUME,
            request.device,
            volume.roundToInt()
        )
        val updateResultFlow = repository.saveProperty(property)
        val resultCollector = VolumeResultCollector()
        resultCollector.downstream = collector
        resultCollector.volume = volume
        updateResultFlow.collect(resultCollector)
    }

}
