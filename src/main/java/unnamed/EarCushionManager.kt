package unnamed

/**
 * The names ModeSwitchWork, DeviceReconnectCoroutine and EarCushionSyncAction give the v5
 * ear-cushion use case and its parts: the use case is EarCushionChangeUseCase (its tag, repository,
 * classifyChange, emitCushionChange and fetchCushionInfo are what the sync action calls), its
 * param the address with the reported values (MultiSelectParam: presence and id of the left
 * cushion, then of the right), and a side one of EarSide's.
 */
typealias EarCushionManager = EarCushionChangeUseCase

typealias EarCushionSnapshot = MultiSelectParam

typealias CushionSide = EarSide

/** How one side's ear cushion changed between the stored and the reported state (EarCushionChangeUseCase.classifyChange). */
enum class CushionChange {
    ADDED,
    REMOVED,
    CHANGED,
    NO_CHANGE,
}
