/*
 * Tracks whether a suspending block is running, and offers a companion pass that executes every
 * event of a TouchEventClassifier in list order.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

internal abstract class SuspendableTask(
  val scope: NestedScrollHandler,
  val block: suspend CoroutineScope.() -> Unit,
  var density: DensityConverter
) {

  // True while runSuspending is executing
  var running = false

  val queue = ActionBarHolder(20).apply {
    primary = FloatAnimator2()
    secondary = FloatAnimator2()
  }

  /**
   * coroutineScope returns only after every child of block finishes, and the finally clause clears
   * running even on exception or cancellation.
   */
  suspend fun runSuspending(block: suspend CoroutineScope.() -> Unit) {
    running = true
    try {
      coroutineScope {
        block()
      }
    } finally {
      running = false
    }
  }


  companion object {

    fun runAll(events: TouchEventClassifier) {
      // Run all events one by one
      for (event in events.events) {
        event.execute()
      }
    }
  }
}
