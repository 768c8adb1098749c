/*
 * Collects one flow out of a shared array into a dg0 that holds the shared callback and this
 * coroutine's index. Many such coroutines share one counter, and whichever finishes last, whether
 * normally or by throwing, calls the callback's g with null.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger

class DeviceSettingsCoroutine(
    private val addresses: Array<am1<Any?>>,
    private val index: Int,
    private val counter: AtomicInteger,
    private val callback: j40<Any?>
) {
    public suspend operator fun invoke(scope: CoroutineScope) {
        try {
            val flow = addresses[index]
            val collector = dg0()
            collector.g = callback
            collector.h = index
            flow.a(collector)
        } finally {
            // The last flow to finish closes the shared channel.
            if (counter.decrementAndGet() == 0) {
                callback.g(null)
            }
        }
    }
}
