package unnamed

import kotlinx.coroutines.flow.first
import kotlinx.coroutines.CoroutineScope
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.SppConnection
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.legacy.BeatsDeviceLegacy
import kotlin.coroutines.Continuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ListeningModeRotationTask(
    private val target: Any,
    private val value: Int,
    private val extra: Any?,
    private val kind: Int
) : suspend (CoroutineScope) -> Unit {

    /** The form BeatsDeviceBridge launches (with the launch's completion). */
    constructor(target: Any, value: Int, extra: Any?, completion: Continuation<*>?, kind: Int) : this(target, value, extra, kind)

    // kind 0: store the listening mode rotation of a legacy device and report the outcome;
    // otherwise: send a setting to the controller's device and mirror it on legacy connections.
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            0 -> {
                // In kind 0, extra must be a Function1 or null; otherwise it must be a String. A wrong
                // type throws ClassCastException.
                val callback = extra as Function1<Any?, Any?>?
                val legacy = target as BeatsDeviceLegacy
                val deviceWithProperties: DeviceWithProperties = legacy.deviceWithProperties
                // The local property is updated before the use case runs and is not reverted, so
                // it keeps the new value even on failure.
                deviceWithProperties.updateProperty(Property.LISTENING_MODE_ROTATION, value)
                val params = ListeningModeRotationParams(legacy.bluetoothAddress, value)
                val result = (kotlinx.coroutines.flow.flow<Any?>(DevicePropertyUpdater(UpdateListeningModeRotationUseCase(), params, null, 19))).first() as UseCaseResult<*>
                // A null callback means the outcome is not reported.
                when (result) {
                    is UseCaseResult.Fail<*> -> callback?.invoke(false)
                    is UseCaseResult.Success<*> -> callback?.invoke(true)
                }
            }
            else -> {
                val text = extra as String
                val controller = target as BeatsDeviceBridge
                val params = SharingModeParams(controller.address, value, text)
                (kotlinx.coroutines.flow.flow<Any?>(DevicePropertyUpdater(UpdateSharingModeUseCase(), params, null, 26))).first()
                val connection: SppConnection? = controller.connection
                // A missing or non-legacy connection gets only the setting use case, not the
                // mirrored call.
                if (connection == null || !connection.isLegacy) {
                    return
                }
                withContext(Dispatchers.Main, DeviceResultLambda(controller, value, text, null, 13))
            }
        }
    }
}
