package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map

/**
 * Both flows below are keyed by the same device Bluetooth address.
 */
class FirmwareUpdateCheck(
    val repository: BeatsNotificationHandler2,
    val device: DeviceWithProperties
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val bluetoothAddress = device.bluetoothAddress
        val property = Property.FIRMWARE_UPDATE_TYPE
        // The stored update type, each change once.
        val check = DevicePropertyChanges.observe(bluetoothAddress, property).map { it.value }

        val lookup = DeviceAddressUseCase()
        val address = device.bluetoothAddress
        val am2 = lookup.buildFlow(DeviceAddressParam(address)) as Flow<*>
        // The use case's successes, as their data: whether the source has just come back active.
        val rb1 = am2.filterIsInstance<UseCaseResult.Success<*>>().map { it.data as Boolean }.distinctUntilChanged()
        @Suppress("UNCHECKED_CAST")
        val pc = ConnectDeviceAction(null, repository, device) as suspend (Any?, Boolean) -> Unit
        // The flows are passed in this order, firmware check first and address lookup second.
        combine(check, rb1, pc).collect()
    }
}
