/*
 * Adds each value, after mapping it through volumeSource, into total; volumeSource must be set
 * first.
 */
package unnamed

class VolumeAccumulator {
    @JvmField
    var counter = 0
    @JvmField
    var total = 0f
    lateinit var volumeSource: suspend (Float) -> Float

    suspend fun accumulate(value: Float) {
        total += volumeSource(value)
    }
}
