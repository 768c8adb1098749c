package unnamed

import com.apple.vienna.v5.data.models.DeviceWithProperties
import com.apple.vienna.v5.domain.usecases.base.UseCaseResult

class DeviceListSyncCoroutine(
    val devices: ArrayList<DeviceWithProperties>,
    val repository: DeviceMapperViewModel,
    val autoConnect: Boolean,
) {
    /**
     * A null or failed load adds nothing, but the list is still published.
     */
    suspend fun invokeSuspend() {
        val propertiesFlow = LoadPropertiesUseCase().invoke(null)
        val result = e9.E(propertiesFlow) as UseCaseResult?
        val loaded: List<DeviceWithProperties> = when (result) {
            null -> emptyList()
            is UseCaseResult.Success -> {
                @Suppress("UNCHECKED_CAST")
                result.data as List<DeviceWithProperties>
            }
            is UseCaseResult.Fail -> emptyList()
        }

        // Appends to the caller's list, so it grows on every run.
        devices.addAll(loaded)
        val items = ArrayList<ProductFind>(devices.size)
        for (device in devices) {
            items.add(repository.toProductFind(device, autoConnect))
        }
        val visibleItems = ArrayList<ProductFind>()
        for (item in items) {
            // Items without detail are shown only while connected.
            if (item.detail == null && item.connectionState != ConnectionState.CONNECTED) {
                continue
            }
            visibleItems.add(item)
        }
        val comparator = SelectorComparator(0)
        comparator.selector = FileNameComparator(12)
        val sortedItems = visibleItems.sortedWith(comparator)
        repository.deviceItems.h(ErrorEvent(ErrorLevel.SUCCESS, sortedItems, 4))
        // Mapped again with autoConnect false so the connected check does not depend on that flag.
        val connectionItems = ArrayList<ProductFind>(devices.size)
        for (device in devices) {
            connectionItems.add(repository.toProductFind(device, false))
        }
        val anyConnected = connectionItems.any { it.connectionState == ConnectionState.CONNECTED }
        if (autoConnect and anyConnected) {
            repository.connectedEvent.j(true)
        }
    }
}
