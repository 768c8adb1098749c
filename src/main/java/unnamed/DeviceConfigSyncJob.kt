/*
 * Saves the device name and four float values as AudioSettings through a flow wrapped around a
 * LocationSaveCoroutine. It then runs a ClipCoroutine with the same values on the main dispatcher
 * and finishes only after that step returns.
 */
package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DeviceConfigSyncJob(
    val bridge: BeatsDeviceBridge,
    val scaleX: Float,
    val scaleY: Float,
    val offsetX: Float,
    val offsetY: Float
) : suspend (CoroutineScope) -> Unit {
    /** The form BeatsDeviceBridge.onSealTestResult launches (with the launch's completion). */
    constructor(bridge: BeatsDeviceBridge, scaleX: Float, scaleY: Float, offsetX: Float, offsetY: Float, completion: kotlin.coroutines.Continuation<*>?) : this(bridge, scaleX, scaleY, offsetX, offsetY)

    override suspend fun invoke(scope: CoroutineScope) {
        val name = bridge.deviceName

        // The floats map in order: scaleX to idleThreshold, scaleY to idleDelay, offsetX to
        // postEventDelay and offsetY to speaker.
        val callback = AudioSettings()
        callback.type = name
        callback.idleThreshold = scaleX
        callback.idleDelay = scaleY
        callback.postEventDelay = offsetX
        callback.speaker = offsetY

        val locationSave = LocationSaveCoroutine(LocationSaveCallback(), callback, null)
        val flow = kotlinx.coroutines.flow.flow(locationSave)
        // The clip step starts only after the save emits; an empty flow makes first() throw, and
        // the clip step is skipped.
        flow.first()

        val clipJob = ClipCoroutine(bridge, scaleX, scaleY, offsetX, offsetY, null)
        withContext(Dispatchers.Main) { clipJob.invoke(this, null) }
    }
}
