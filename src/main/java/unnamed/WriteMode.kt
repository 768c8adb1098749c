package unnamed

/**
 * How DevicePropertyRepository.updateProperty compares a stored property with a value when it
 * picks devices: MatchWrite equal, ReplaceWrite above, UpdateWrite at least, InsertWrite below,
 * UpsertWrite at most.
 */
sealed class WriteMode

object MatchWrite : WriteMode()

object ReplaceWrite : WriteMode()

object UpdateWrite : WriteMode()

object InsertWrite : WriteMode()

object UpsertWrite : WriteMode()
