package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * Both flows below are keyed by the same device Bluetooth address.
 */
class FirmwareUpdateCheck(
    val repository: RateLimit,
    val device: DeviceWithProperties
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val firmware = FirmwareInfoSource()
        val bluetoothAddress = device.bluetoothAddress
        val property = Property.FIRMWARE_UPDATE_TYPE
        val request = FirmwareRequest(bluetoothAddress, property)
        val am = firmware.load(request) as Flow<*>
        val deferred = ResultCallback3(9)
        deferred.source = am
        val first = CollectorWrapper2(5)
        first.source = deferred
        val check = e9.B(first)

        val lookup = DeviceAddressUseCase()
        val address = device.bluetoothAddress
        val ww = StrokeFactory()
        ww.address = address
        val am2 = lookup.buildFlow(ww) as Flow<*>
        val second = ResultCallback3(10)
        second.source = am2
        val secondWrapper = CollectorWrapper2(6)
        secondWrapper.source = second
        val rb1 = e9.B(secondWrapper)
        val pc = ConnectDeviceAction(null, repository, device)
        val ams = arrayOf<Flow<*>>(check, rb1)
        val transform = nm1(pc, null, 2)
        // The flows are passed in the order of the array, firmware check first and address lookup
        // second.
        en.i(e53.g, pp0.i, transform, ams)
    }
}
