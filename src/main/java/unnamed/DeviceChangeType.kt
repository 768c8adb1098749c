package unnamed

/** How a stored device changed for the update notices: an update became available (UPDATED), or the device is gone or has none any more (DELETED). */
enum class DeviceChangeType {
    UPDATED,
    DELETED
}
