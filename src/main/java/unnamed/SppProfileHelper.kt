package unnamed

import com.apple.vienna.v4.application.managers.BeatsDeviceApi
import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.properties.DeviceProperty

/** The v5 property records of a device the older app stored in vienna.json (FirmwareMigration). */
object SppProfileHelper {
    /** Its name, product, serial number, firmware version and protocol, under its address; unset strings are left out. */
    @JvmStatic
    fun buildMessages(device: BeatsDeviceApi, address: String): List<DeviceProperty> {
        val properties = ArrayList<DeviceProperty>()
        device.deviceName?.let { properties.add(DeviceProperty(Property.NAME, address, it)) }
        properties.add(DeviceProperty(Property.PRODUCT_ID, address, device.productId))
        device.serialNumber?.let { properties.add(DeviceProperty(Property.SERIAL_NUMBER, address, it)) }
        device.firmwareVersion?.let { properties.add(DeviceProperty(Property.FIRMWARE_VERSION, address, it)) }
        device.protocol?.let { properties.add(DeviceProperty(Property.PROTOCOL, address, it)) }
        return properties
    }

    /** buildMessages under the name DeviceSyncRunner gives it: the records a connected device is stored with. */
    @JvmStatic
    fun build(device: BeatsDeviceApi, address: String): List<DeviceProperty> = buildMessages(device, address)
}

/** SppProfileHelper under the name DeviceSyncRunner gives it. */
typealias DevicePropertiesBuilder = SppProfileHelper
