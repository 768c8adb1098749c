package unnamed

import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * R8 merged bindings; kind 14 publishes a value into its target hub's events on the hub's scope;
 * kinds 18 and 19 are the localized-assets DAO's inserts (capture1) of a feature or a content row
 * (capture2) on a database connection, giving the new row id (-1 for a feature already stored).
 */
class TaskBinding(private val kind: Int) : (Any?) -> Any? {
    lateinit var target: EventHub
    lateinit var scope: CoroutineScope
    var capture1: Any? = null
    var capture2: Any? = null

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            14 -> scope.launch { target.events.emit(value) }
            18 -> (capture1 as StyleHolder).start.insertAndReturnId(value as SQLiteConnection, capture2)
            19 -> (capture1 as StyleHolder).end.insertAndReturnId(value as SQLiteConnection, capture2)
            else -> null
        }
    }
}
