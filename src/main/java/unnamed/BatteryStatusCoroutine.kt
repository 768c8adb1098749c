/*
 * Writes a device's battery level and charging value to the repository as two DeviceProperty
 * entries, then emits a result to the flow collector. The class is itself a suspending function of
 * a FlowCollector, so a flow builder can run it as its body; its values come from BatteryState2
 * and its repository from DeviceUseCase.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

internal class BatteryStatusCoroutine(
    private val useCase: DeviceUseCase,
    private val batteryState: BatteryState2
) : suspend (FlowCollector<UseCaseResult<Unit>>) -> Unit {
    /** The form the flow builders construct (the completion is not kept). */
    constructor(useCase: DeviceUseCase, batteryState: BatteryState2, completion: Continuation<*>?) : this(useCase, batteryState)


    override suspend fun invoke(collector: FlowCollector<UseCaseResult<Unit>>) {
        ViennaUseCase.Log.d(useCase.tag, "invoked")
        // With no device id nothing is saved, and a single Fail is emitted instead.
        if (batteryState.deviceId == null) {
            collector.emit(UseCaseResult.Fail())
            return
        }
        val repository = useCase.getRepository()
        val properties = listOf(
            DeviceProperty(
                Property.BATTERY_LEVEL,
                batteryState.deviceId,
                batteryState.batteryLevel
            ),
            DeviceProperty(
                Property.BATTERY_CHARGING,
                batteryState.deviceId,
                batteryState.charging
            )
        )
        // collect() with no action waits for the save flow to finish, so Success is emitted only
        // after the save completes.
        repository.saveProperties(properties).collect()
        collector.emit(UseCaseResult.Success())
        if (repository == null) {
            collector.emit(UseCaseResult.Fail())
        }
    }
}
