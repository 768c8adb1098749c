/*
 * Collects device property updates and turns them into battery notifications for one device;
 * handler and device are lateinit and must be set before the first emit. Each value first passes a
 * check that the device's feature list is non-empty. It may then send a notification flagged
 * false. The value is then stored as BEATS_INFO, and a notification flagged true follows only when
 * the device reports low battery afterwards.
 */
package unnamed

import android.util.Log
import com.apple.vienna.v4.application.managers.BatteryStatus
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.data.models.properties.DeviceProperty
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.first

class BeatsNotificationHandler : FlowCollector<DeviceProperty> {
    lateinit var handler: BeatsNotificationHandler2
    lateinit var device: DeviceWithProperties

    suspend fun handleProperty(property: DeviceProperty) {
        // A missing FEATURE_LIST falls back to an empty list, so it counts as not loaded and ends
        // the call before anything is stored.
        val areFeaturesLoaded = (device.getValue(Property.FEATURE_LIST, emptyList<Any>()) as Collection<*>).isNotEmpty()

        val beatsInfo = property.value as? BeatsInfo
        val savedBeatsInfo = beatsInfo?.let { BatteryStatusHolder(it) }
        val deviceLevel = (device.getValue(Property.BATTERY_LEVEL, 0) as Number).toInt()

        if (!areFeaturesLoaded) {
            Log.d(handler.tag, "Features not loaded yet, not presenting notification")
            return
        }

        // Judged on the incoming info, not yet stored, together with the stored battery level; a
        // value that is not BeatsInfo gives null here.
        if (BatteryStatus.hasSufficientBattery(savedBeatsInfo, deviceLevel)) {
            BatteryNotificationUseCase().execute(BatteryNotificationParams(property.deviceBtAddress, false)).first()
        }

        // The store must come before the low-battery check, which reads the device rather than the
        // incoming value.
        device.updateProperty(Property.BEATS_INFO, property.value as? BeatsInfo)
        if (!BatteryStatus.isDeviceLowBattery(device, false)) {
            return
        }
        BatteryNotificationUseCase().execute(BatteryNotificationParams(property.deviceBtAddress, true)).first()
    }

    override suspend fun emit(value: DeviceProperty) {
        handleProperty(value)
    }
}
