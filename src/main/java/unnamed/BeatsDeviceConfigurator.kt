/*
 * Assembles a SingleDevice from the fields of an ActionEvent and from feature lists looked up in
 * the repository. For devices with the UNTETHERED feature it also attaches battery, lid and dock
 * details, then attaches identification and saves the device. Both lateinit properties must be
 * assigned before configureBeats runs, and the only suspension point is the save on the IO
 * dispatcher.
 */
package unnamed

import android.content.Context

import com.apple.beats.BeatsBase
import com.apple.vienna.v4.application.managers.BeatsDevice
import com.apple.vienna.v4.application.managers.SingleDevice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import java.util.ArrayList

class BeatsDeviceConfigurator {

    /**
     * Reading this or firmwareRepository before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    lateinit var firmwareRepository: DeviceRepository

    /**
     * Builds a Beats device with fixed serial numbers from [event], fills in its battery info
     * and finishes the setup on the IO dispatcher.
     */
    suspend fun configureBeats(event: ActionEvent): Boolean {
        val modelNumberInt = event.productId

        // The element type is not checked at runtime, and if getFeatures returns something other
        // than an ArrayList, a ClassCastException is thrown here.
        @Suppress("UNCHECKED_CAST")
        val versions = firmwareRepository.getFeatures(modelNumberInt, "1000.0.0") as ArrayList<BeatsDevice.Feature>
        // This is a separate list with the same elements, so the two lists passed to SingleDevice
        // can change independently.
        val firmwareVersions: ArrayList<BeatsDevice.Feature> = ArrayList()
        firmwareVersions.addAll(versions)
        val configBeatsLocal = BeatsControllerImpl(event.deviceType)
        val product = event.version


        val deviceConfig = configBeatsLocal
        val productId = event.productId
        val model = event.name
        val families = event.productName
        val bt = event.address
        val wiredBootloaderSerialNumber = "FTYTG02AGQ65"
        val wirelessLeftBootloaderSerialNumber = "FTYTG02AGQ66"
        val wirelessRightBootloaderSerialNumber = "FTYTG02AGQ67"
        // Both bud serials are taken from event.version, and the case serial is taken from
        // event.color.
        val wirelessLeftSerial = product
        val wirelessRightSerial = product
        val caseSerial = event.color
        val intersVersion = event.deviceType

        val beatsDevice = SingleDevice(
            context, deviceConfig, productId, model, families, bt, wiredBootloaderSerialNumber,
            wirelessLeftBootloaderSerialNumber, wirelessRightBootloaderSerialNumber,
            wirelessLeftSerial, wirelessRightSerial, caseSerial, intersVersion,
            versions, firmwareVersions
        )
        beatsDevice.batteryLevel = event.batteryLevel

        // Battery details are built only for devices reporting UNTETHERED, and other devices keep
        // just the single level set above.
        if (beatsDevice.containsFeature(BeatsDevice.Feature.UNTETHERED)) {
            val batteryLevel = event.batteryLevel
            val beatsInfo = BeatsInfo()
            // This relies on batteries holding at least three entries: index 0 becomes the right
            // bud, 1 the left bud and 2 the case, and all three get the same level.
            val batteryStatusList: Array<BatteryInfo> = beatsInfo.batteries

            batteryStatusList[0].id = BatteryId.RIGHT
            batteryStatusList[0].type = BatteryType.REMOVABLE
            // toByte keeps the low 8 bits, so a level of 85 stays 85, while 200 would become -56.
            batteryStatusList[0].level = batteryLevel.toByte()
            batteryStatusList[0].state = BatteryState.CHARGING
            batteryStatusList[0].status = BatteryStatus.GOOD

            batteryStatusList[1].id = BatteryId.LEFT
            batteryStatusList[1].type = BatteryType.REMOVABLE
            batteryStatusList[1].level = batteryLevel.toByte()
            batteryStatusList[1].state = BatteryState.CHARGING
            batteryStatusList[1].status = BatteryStatus.GOOD

            batteryStatusList[2].id = BatteryId.CASE
            batteryStatusList[2].type = BatteryType.REMOVABLE
            batteryStatusList[2].level = batteryLevel.toByte()
            batteryStatusList[2].state = BatteryState.DISCHARGING
            batteryStatusList[2].status = BatteryStatus.GOOD

            beatsInfo.lidState = LidState.OPENED

            if (beatsDevice.containsFeature(BeatsDevice.Feature.FIRMWARE_TRANSFER_OVER_GATT) || beatsDevice.containsFeature(
                    BeatsDevice.Feature.UNTETHERED
                )
            ) {
                beatsInfo.leftBudDocked = DockState.DOCKED
                beatsInfo.rightBudDocked = DockState.DOCKED
            }
            beatsDevice.updateBeatsInfo(beatsInfo)
        }

        // Only the B2P adapter type gets a passcode, and every other type gets null.
        val passcode =
            if (beatsDevice.getType() == BeatsBase.AdapterType.B2P) "0F20355050006400" else null
        beatsDevice.identification = ApSecurityInfo(beatsDevice, passcode)


        // The save runs on the IO dispatcher; this call suspends until it returns, and any
        // exception it throws propagates instead of returning true.
        withContext(Dispatchers.IO) {
            firmwareRepository.saveDevice(beatsDevice)
        }
        return true
    }
}
