/*
 * Collects DeviceProperty values and, once the device's feature list is loaded, runs battery
 * notification use cases for the property's address before and after storing the new battery
 * level. context and device are lateinit and must be set before the first emit.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first
import android.util.Log
import com.apple.vienna.v4.application.managers.BatteryStatus
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.properties.DeviceProperty

class NotificationPresenter : FlowCollector<Any?> {

    lateinit var context: BeatsNotificationHandler2
    lateinit var device: DeviceWithProperties

    suspend fun presentNotification(property: DeviceProperty) {
        val features = device.getValue(Property.FEATURE_LIST, emptyList<Any>()) as Collection<*>

        if (features.isEmpty()) {
            Log.d(context.tag, "Features not loaded yet, not presenting notification")
            return
        }

        // A missing level reads as 0.
        val currentBatteryLevel = (device.getValue(Property.BATTERY_LEVEL, 0) as Number).toInt()
        val isBatteryLow = BatteryStatus.hasSufficientBattery(null, currentBatteryLevel)

        // This call passes false and is based on the stored level, before the incoming value
        // replaces it.
        if (isBatteryLow) {
            val f = BatteryNotificationUseCase().execute(BatteryNotificationParams(property.deviceBtAddress, false))
            f.first()
        }

        // Because the value is stored first, the low-battery check below sees the new reading.
        device.updateProperty(Property.BATTERY_LEVEL, property.value)

        val isLowBattery = BatteryStatus.isDeviceLowBattery(device, false)
        if (!isLowBattery) return

        val f2 = BatteryNotificationUseCase().execute(BatteryNotificationParams(property.deviceBtAddress, true))
        f2.first()
    }

    override suspend fun emit(value: Any?) {
        // Any value that is not a DeviceProperty throws ClassCastException here.
        presentNotification(value as DeviceProperty)
    }
}
