package unnamed

import com.apple.vienna.v5.domain.usecases.base.FlowViennaUseCase
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** v5 use case: sets a device's tone volume (TONE_VOLUME) from the UI's value; its body is ToneVolumeSetter. */
class SetToneVolumeUseCase : FlowViennaUseCase<ToneVolumeParams, Any?>() {
    /** The UI value that sends the default tone volume unchanged. */
    val baseToneVolume = 100

    /** The lowest tone volume the UI's value maps onto, as the v4 device's mapping (15 to 100). */
    val minToneVolume = 15

    override fun getTag(): String = "vienna_" + SetToneVolumeUseCase::class.java.simpleName

    override suspend fun invoke(param: ToneVolumeParams): Flow<*> =
        flow<Any?> { ToneVolumeSetter(this@SetToneVolumeUseCase, param)(this) }
}

/** SetToneVolumeUseCase's params: the device, the UI's volume and the device's default tone volume. */
class ToneVolumeParams : ViennaUseCase.BaseParam() {
    lateinit var bluetoothAddress: String
    var volume = 0
    var defaultToneVolume = 0
}
