/*
 * Looks up the in-case tone volume for a Bluetooth device and reports the outcome to an optional
 * callback. It builds a VolumeRequest from the device's address, the requested volume and the
 * device's default in-case tone volume, then runs VolumeUseCase. It reads only the first
 * UseCaseResult from the returned flow.
 */
package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

class FetchInCaseToneVolume(
    val device: BeatsDeviceLegacy,
    val volume: Int,
    val callback: ((Any?, Int) -> Unit)?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val query = VolumeUseCase()
        val address = device.getBluetoothAddress()
        val defVolume = device.getDefaultInCaseToneVolume()

        val req = VolumeRequest(address, volume, defVolume)

        // first() suspends until the flow emits one value and ignores any later values. It throws
        // NoSuchElementException if the flow completes empty.
        val settings = query.invoke(req) as Flow<*>

        when (val result = settings.first() as UseCaseResult<*>) {
            is UseCaseResult.Fail<*> -> {
                // On a failure the callback gets the pair (-1, -1).
                callback?.invoke(-1, -1)
            }
            is UseCaseResult.Success<*> -> {
                // If a Success carries null data, no callback is made at all.
                val vol = result.data as Int?
                vol?.let {
                    if (callback != null) {
                        // The stored IN_CASE_TONE_VOLUME property is read here, so the callback
                        // receives the stored value first and the new volume second.
                        val oldVol = device.getDeviceWithProperties()
                            .getValue(Property.IN_CASE_TONE_VOLUME, 0)
                        callback.invoke(oldVol, it)
                    }
                }
            }
        }
    }
}
