/*
 * Builds tone-volume parameters from the device's address, default tone volume and the given
 * volume, runs the set-tone-volume use case once, and reports the outcome through the optional
 * callback as a pair of volumes.
 */
package unnamed

import kotlinx.coroutines.flow.first
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy

/** Sends [volume] as tone volume to [device] and reports the stored and the returned volume to [callback]. */
suspend fun DeviceToneVolumeSender(
    device: BeatsDeviceLegacy,
    volume: Int,
    callback: ((Int, Int) -> Unit)?,
) {
    val useCase = SetToneVolumeUseCase()
    val bluetoothAddress = device.bluetoothAddress
    val defaultToneVolume = device.defaultToneVolume
    val volumeSettingParams = ToneVolumeParams()
    volumeSettingParams.bluetoothAddress = bluetoothAddress
    volumeSettingParams.volume = volume
    volumeSettingParams.defaultToneVolume = defaultToneVolume
    // first() takes only the first value ToneVolumeSetter emits and cancels the rest of the flow.
    val setDeviceToneVolumeResult: UseCaseResult<Int> =
        (kotlinx.coroutines.flow.flow<Any?> { ToneVolumeSetter(useCase, volumeSettingParams)(this) }).first() as UseCaseResult<Int>
    when (setDeviceToneVolumeResult) {
        is UseCaseResult.Fail -> {
            // A failure reports -1 for both volumes.
            callback?.invoke(-1, -1)
        }
        is UseCaseResult.Success -> {
            // A success with null data returns without calling the callback.
            val res = setDeviceToneVolumeResult.data ?: return
            // The first argument is the device's stored TONE_VOLUME property; the second is the
            // volume the use case returned.
            callback?.invoke(
                device.getDeviceWithProperties().getValue(Property.TONE_VOLUME, 0),
                res,
            )
        }
    }
}
