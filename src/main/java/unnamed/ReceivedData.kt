package unnamed

/** One chunk of bytes a Transport received, with the time it arrived (ms). */
class ReceivedData(val bytes: ByteArray, val timestamp: Long)
