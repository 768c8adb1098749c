package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** R8 merged bindings; kind 14 publishes a value into its target hub's events on the hub's scope. */
class TaskBinding(private val kind: Int) : (Any?) -> Unit {
    lateinit var target: EventHub
    lateinit var scope: CoroutineScope

    override fun invoke(value: Any?) {
        when (kind) {
            14 -> scope.launch { target.events.emit(value) }
        }
    }
}
