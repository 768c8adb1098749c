package unnamed

import com.apple.vienna.v4.application.managers.BeatsDeviceApi
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty

/** The v5 property records of a device the older app stored in vienna.json (FirmwareMigration). */
object SppProfileHelper {
    /** Its name, product (id and name), serial number, firmware version and protocol, under its address; unset strings are left out. */
    @JvmStatic
    fun buildMessages(device: BeatsDeviceApi, address: String): List<DeviceProperty> {
        val properties = ArrayList<DeviceProperty>()
        device.deviceName?.let { properties.add(DeviceProperty(Property.NAME, address, it)) }
        properties.add(DeviceProperty(Property.PRODUCT_ID, address, device.productId))
        device.productName?.takeIf { it.isNotEmpty() }?.let { properties.add(DeviceProperty(Property.PRODUCT_NAME, address, it)) }
        device.serialNumber?.let { properties.add(DeviceProperty(Property.SERIAL_NUMBER, address, it)) }
        device.firmwareVersion?.let { properties.add(DeviceProperty(Property.FIRMWARE_VERSION, address, it)) }
        device.protocol?.let { properties.add(DeviceProperty(Property.PROTOCOL, address, it)) }
        return properties
    }

    /**
     * The records a connected device is stored with (DeviceSyncRunner): buildMessages' records and
     * its live state, the connection state, features, battery and heart-rate sensor state, which
     * the v5 code (the notification handler's DeviceCollector and jobs) reads from the store. Each
     * record is its own write, so the connection state comes last: the device the handler takes
     * once the store shows it connected already holds its features and battery.
     */
    @JvmStatic
    fun build(device: BeatsDeviceApi, address: String): List<DeviceProperty> {
        val properties = ArrayList(buildMessages(device, address))
        properties.add(DeviceProperty(Property.FEATURE_LIST, address, device.featureList ?: emptyList<Any>()))
        properties.add(DeviceProperty(Property.BATTERY_LEVEL, address, device.batteryLevel))
        properties.add(DeviceProperty(Property.BATTERY_CHARGING, address, device.isBatteryCharging))
        properties.add(DeviceProperty(Property.HRM_STATE, address, device.hrsState))
        val state = if (device.isConnected) ConnectionState.CONNECTED else ConnectionState.NOT_CONNECTED
        properties.add(DeviceProperty(Property.CONNECTION_STATE, address, state))
        return properties
    }
}

/** SppProfileHelper under the name DeviceSyncRunner gives it. */
typealias DevicePropertiesBuilder = SppProfileHelper
