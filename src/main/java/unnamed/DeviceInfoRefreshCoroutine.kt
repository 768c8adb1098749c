/*
 * Refreshes one device as a flow body. With no address it emits a Fail result. Otherwise it saves
 * CONNECTED as the connection state and reloads the device with its properties through
 * DeviceQueryTask and DeviceLookupTask. It then marks low battery as notified when
 * BatteryNotifications says so, and emits Success. Each repository call is awaited by taking its
 * flow's first value, so these steps run one after another.
 */
package unnamed

import android.util.Log
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import com.apple.vienna.v4.application.managers.BatteryNotifications
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import com.apple.vienna.v5.domain.usecases.base.ViennaUseCase

class DeviceInfoRefreshCoroutine(private val useCaseRef: DeviceInfoUseCase, private val device: DeviceRequest) {

    suspend operator fun invoke(collector: FlowCollector<Any?>) {
        val p = device
        val deviceAddress = p.address
        if (deviceAddress == null) {
            val fail = UseCaseResult.Fail<Any?>()
            collector.emit(fail)
            return
        }
        ViennaUseCase.Log.d(useCaseRef.logTag, "invoke")
        en.M(useCaseRef.scope, null, null, DeviceStatusTask(null, p, useCaseRef), 3)
        val prop = DeviceProperty(Property.CONNECTION_STATE, deviceAddress, ConnectionState.CONNECTED)
        val properties = ArrayList<DeviceProperty>()
        properties.add(prop)
        // The save is awaited before the reload below begins.
        val result = (useCaseRef.getRepository().saveProperties(properties)).first()
        ViennaUseCase.Log.d(useCaseRef.logTag, "result: " + result)

        val repository = useCaseRef.getRepository() as DevicePropertyRepository
        val deviceFlow = kotlinx.coroutines.flow.flow(
            DeviceQueryTask(repository, deviceAddress, null, 0)
        )

        val transform = FlowTransform(7)
        transform.source = deviceFlow
        val lookup = kotlinx.coroutines.flow.flow(DeviceLookupTask(transform, null, p))
        // The cast throws if the lookup emits anything other than a DeviceWithProperties.
        val deviceWithProperties = lookup.first() as DeviceWithProperties

        // Any exception in the steps above propagates, so neither result is emitted.
        if (BatteryNotifications.shouldNotifyLowBattery(deviceWithProperties, true)) {
            val prop2 = DeviceProperty(
                Property.LOW_BATTERY_NOTIFIED,
                deviceAddress,
                true
            )
            (useCaseRef.getRepository().updateProperty(prop2, 6)).first()
        }
        val success = UseCaseResult.Success<Any?>()
        collector.emit(success)
    }
}
