package unnamed

import android.util.Log
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

class ToneVolumeSetter(val params: VolumeParams, val input: VolumeInput) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        ViennaUseCase.Log.d(params.getTag(), "Volume Value Received from UI " + input.uiVolume)
        // Rescaling ceiling derived from the device volume, e.g. volume 100 gives 10000 / 100 =
        // 100; a zero volume is not guarded here.
        val normalizedMaxValue = 10000f / input.volume
        // The base value is sent unchanged; any other UI value is rescaled onto the tone range
        val newValue = when (input.uiVolume) {
            params.baseToneVolume -> input.volume
            else -> {
                val normalizedValue = input.uiVolume - params.minToneVolume
                val toneChangeRange = normalizedMaxValue - params.minToneVolume
                val factor = normalizedValue / toneChangeRange
                // Maps uiVolume from [min, ceiling] onto [min, 100]; with min 20 and ceiling 100,
                // uiVolume 60 gives factor 0.5 and tone 60.
                val newTone = factor * (100 - params.minToneVolume) + params.minToneVolume
                newTone
            }
        }
        // The device gets the rounded value, while the collector receives the unrounded one.
        params.getRepository().setProperty(
            DeviceProperty(
                Property.TONE_VOLUME,
                input.address,
                value = newValue.roundToInt()
            )
        ).collect(
            VolumeUpdate().apply {
                scope = collector
                value = newValue
            }
        )
    }
}
