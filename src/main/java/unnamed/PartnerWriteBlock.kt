package unnamed

import com.apple.beats.BeatsClient
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Writes a PARTNER_MODE property (a TwsMode) to the device, like DeviceSettingInvoker's setters:
 * nothing without a device, else it suspends until the controller answers.
 */
class PartnerWriteBlock(
    private val device: DeviceHandle?,
    private val property: DeviceProperty,
    continuation: Continuation<*>?,
) : DeviceWrite {
    override suspend fun execute() {
        if (device == null) return
        suspendCoroutine<Boolean> { cont ->
            val mode = property.value as BeatsClient.TwsMode
            (device as BeatsDeviceHandle).controller.setPartnerMode(mode, object : Completion {
                override fun onSuccess() = cont.resume(true)

                override fun onFailure() = cont.resume(false)
            })
        }
    }
}
