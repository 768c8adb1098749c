package unnamed

/**
 * When each device last disconnected (address to time in milliseconds), as the notification
 * handler records it; active is cleared once a disconnect has been recorded.
 */
object DisconnectLog {
    @JvmField
    @Volatile
    var active: Boolean = true

    @JvmField
    val timestamps: MutableMap<String, Long> = java.util.concurrent.ConcurrentHashMap()
}
