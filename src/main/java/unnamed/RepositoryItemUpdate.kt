package unnamed

import kotlinx.coroutines.flow.FlowCollector

/**
 * This function is used to forward the repository items to the given collector.
 */
suspend fun RepositoryItemUpdate(scope: FlowCollector<Any?>, repository: BubbleMessagesRepository) {
    // The cast throws ClassCastException unless the repository is a DeviceRepository.
    val itemsFlow = (repository.repository as DeviceRepository).itemsFlow
    itemsFlow.g.a(RepositoryItemsForwarder(scope))
}
