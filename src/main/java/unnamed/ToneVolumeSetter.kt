package unnamed

import android.util.Log
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.FlowCollector
import kotlin.math.roundToInt

class ToneVolumeSetter(val params: SetToneVolumeUseCase, val input: ToneVolumeParams) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        ViennaUseCase.Log.d(params.getTag(), "Volume Value Received from UI " + input.volume)
        // Rescaling ceiling derived from the default tone volume, e.g. 100 gives 10000 / 100 =
        // 100; a zero volume is not guarded here.
        val normalizedMaxValue = 10000f / input.defaultToneVolume
        // The base value is sent unchanged; any other UI value is rescaled onto the tone range
        val newValue = when (input.volume) {
            params.baseToneVolume -> input.defaultToneVolume.toFloat()
            else -> {
                val normalizedValue = input.volume - params.minToneVolume
                val toneChangeRange = normalizedMaxValue - params.minToneVolume
                val factor = normalizedValue / toneChangeRange
                // Maps the UI volume from [min, ceiling] onto [min, 100]; with min 20 and ceiling 100,
                // uiVolume 60 gives factor 0.5 and tone 60.
                val newTone = factor * (100 - params.minToneVolume) + params.minToneVolume
                newTone
            }
        }
        // The device gets the rounded value, while the collector receives the unrounded one.
        params.getRepository().saveProperty(
            DeviceProperty(
                Property.TONE_VOLUME,
                input.bluetoothAddress,
                newValue.roundToInt()
            )
        ).collect(
            VolumeResultCollector().apply {
                downstream = collector
                volume = newValue
            }
        )
    }
}
