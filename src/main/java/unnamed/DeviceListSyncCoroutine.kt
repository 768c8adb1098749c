/*
 * Adds the stored devices to a list the caller passes in and publishes the filtered, sorted result
 * to DeviceMapperViewModel's devicesLive. The properties load finishes before any mapping. The
 * list is then mapped twice: once with autoConnect, for display, and once with false, to decide
 * whether loadLive is set.
 */
package unnamed

import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult
import kotlinx.coroutines.flow.firstOrNull
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class DeviceListSyncCoroutine(
    val devices: ArrayList<DeviceWithProperties>,
    val repository: DeviceMapperViewModel,
    val autoConnect: Boolean,
) : suspend (CoroutineScope) -> Unit {

    /** The form DeviceMapperViewModel launches it in. */
    constructor(devices: ArrayList<DeviceWithProperties>, repository: DeviceMapperViewModel, autoConnect: Boolean,
        completion: Continuation<Any?>?) : this(devices, repository, autoConnect)

    override suspend fun invoke(scope: CoroutineScope) = invokeSuspend()

    suspend fun invokeSuspend() {
        val propertiesFlow = LoadPropertiesUseCase().invoke(null)
        // firstOrNull returns null on an empty flow; both null and Fail add no devices.
        val result = propertiesFlow.firstOrNull() as UseCaseResult<*>?
        val loaded: List<DeviceWithProperties> = when (result) {
            null -> emptyList()
            is UseCaseResult.Success<*> -> {
                @Suppress("UNCHECKED_CAST")
                result.data as List<DeviceWithProperties>
            }
            is UseCaseResult.Fail<*> -> emptyList()
        }

        // Appends to the caller's list, so devices already in it stay and are mapped too.
        devices.addAll(loaded)
        val items = ArrayList<ProductFind>(devices.size)
        for (device in devices) {
            items.add(repository.mapDevice(device, autoConnect))
        }
        val visibleItems = ArrayList<ProductFind>()
        for (item in items) {
            // An item stays if it has a productLocal or is connected. A connected item without a
            // productLocal is kept, and a disconnected one without it is dropped.
            if (item.productLocal == null && item.productStatus != ConnectionState.CONNECTED) {
                continue
            }
            visibleItems.add(item)
        }
        val comparator = SelectorComparator(0)
        comparator.selector = FileNameComparator(12)
        val sortedItems = visibleItems.sortedWith(comparator)
        repository.devicesLive.setValue(ErrorEvent(ErrorLevel.SUCCESS, sortedItems, 4))
        val connectionItems = ArrayList<ProductFind>(devices.size)
        for (device in devices) {
            connectionItems.add(repository.mapDevice(device, false))
        }
        val anyConnected = connectionItems.any { it.productStatus == ConnectionState.CONNECTED }
        // loadLive is set only when autoConnect is true and some device maps as connected; it is
        // never reset to false here.
        if (autoConnect and anyConnected) {
            repository.loadLive.setValue(true)
        }
    }
}
