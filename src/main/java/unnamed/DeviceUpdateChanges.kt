package unnamed

import com.apple.vienna.v5.data.database.Property
import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import org.koin.core.context.GlobalContext

/**
 * The stored devices' update changes for DeviceListSyncCollector, one list per change of the
 * store: a device other than the connected one (whose notice DeviceUpdateJob keeps) for which an
 * update became available (UPDATE_STATUS_CHECK turned on) is UPDATED; a device that was removed
 * from the store, or whose update is no longer available, is DELETED.
 */
object DeviceUpdateChanges {
    @JvmStatic
    fun observe(handler: BeatsNotificationHandler2): Flow<UseCaseResult<List<Pair<*, *>>>> {
        val available = HashMap<String, Boolean>()
        return GlobalContext.get().get<PropertyRepository>().observeProperties().map { value ->
            val devices = (value as List<*>).map { it as DeviceWithProperties }
            val changes = ArrayList<Pair<*, *>>()
            for (device in devices) {
                val address = device.bluetoothAddress
                val now = device.getValue(Property.UPDATE_STATUS_CHECK, false)
                val before = available.put(address, now) ?: false
                if (now && !before && address != handler.currentDevice?.bluetoothAddress) {
                    changes.add(Pair(device, DeviceChangeType.UPDATED))
                } else if (!now && before) {
                    changes.add(Pair(device, DeviceChangeType.DELETED))
                }
            }
            val gone = available.keys.filter { address -> devices.none { it.bluetoothAddress == address } }
            for (address in gone) {
                available.remove(address)
                changes.add(Pair(DeviceWithProperties(address, emptyList()), DeviceChangeType.DELETED))
            }
            UseCaseResult.Success(changes)
        }
    }
}
