package unnamed

import kotlin.coroutines.coroutineContext

/**
 * Holds the current value. [update] walks the scheduled items and afterwards reports the
 * value together with whether the calling coroutine is still active.
 */
class ValueCollector : ValueSupplier {

  lateinit var items: List<*>
  lateinit var state: Transformer
  lateinit var collector: (ValueUpdate) -> Unit
  lateinit var valueHolder: MutableValueHolder
  var done = false

  suspend fun update() {
    try {
      val scheduleItems = items
      val count = scheduleItems.size
      for (index in 0 until count) {
        // Any element that is not a ScheduleItem makes this cast throw.
        scheduleItems[index] as ScheduleItem
      }
    } finally {
      // The update is reported even when the loop throws; active tells whether the coroutine was
      // still running.
      val active = coroutineContext.isActive
      done = false
      collector(ValueUpdate(valueHolder.value, active))
    }
  }

  override fun getValue(): Any? = valueHolder.value
}
