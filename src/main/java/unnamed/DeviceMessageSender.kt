/*
 * Coroutine body that sends a payload to a Beats device. It first waits for the first value of a
 * flow built from a DeviceFlowUseCase and a SecondaryVolumeRequest for the bridge's device name
 * and channel. It then runs BeatsSendCoroutine on the main dispatcher with the stored settings.
 */
package unnamed

import kotlinx.coroutines.flow.first
import com.apple.beats.BeatsClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceMessageSender(
    private val bridge: BeatsDeviceBridge,
    private val channel: Int,
    private val partnerMode: BeatsClient.TwsMode,
    private val payload: ByteArray,
    private val name: String,
    private val enabled: Boolean,
    private val timeoutMs: Int,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form BeatsDeviceBridge.onPartnerChanged launches (with the launch's completion). */
    constructor(channel: Int, timeoutMs: Int, bridge: BeatsDeviceBridge, completion: kotlin.coroutines.Continuation<*>?, partnerMode: BeatsClient.TwsMode, name: String, enabled: Boolean, payload: ByteArray) :
        this(bridge, channel, partnerMode, payload, name, enabled, timeoutMs)

    /**
     * The scope argument is ignored and run does all the work.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = run()

    suspend fun run() {
        val useCase = DeviceFlowUseCase()
        val deviceName = bridge.deviceName

        val request = SecondaryVolumeRequest(deviceName, channel)
        val flow = kotlinx.coroutines.flow.flow<Any?>(ActionLambda(useCase, request, null, 17))

        // Only the first emitted value is awaited, and it is then discarded. If the flow completes
        // empty, first throws NoSuchElementException and nothing is sent.
        flow.first()

        withContext(Dispatchers.Main) {
            BeatsSendCoroutine(channel, timeoutMs, bridge, null, partnerMode, name, enabled, payload).invoke(this, null)
        }
    }
}
