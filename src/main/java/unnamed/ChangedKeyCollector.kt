package unnamed

import kotlin.jvm.internal.Ref

/**
 * Reports which keys' slots differ between the previous and the current IntArray snapshot.
 */
class ChangedKeyCollector : Transformer {

    lateinit var store: Ref.ObjectRef<Any?>
    var enabled = false
    lateinit var collector: Transformer
    lateinit var keys: Array<String>
    lateinit var indexes: IntArray

    override suspend fun apply(value: Any) {
        val current = value as IntArray
        val keys = this.keys
        val collector = this.collector
        if (store.element == null) {
            // With no earlier snapshot, every key is reported when enabled.
            if (enabled) collector.apply(keys.toSet())
        } else {
            val changed = ArrayList<String>()
            // indexes[position] is the snapshot slot that belongs to keys[position].
            keys.forEachIndexed { position, key ->
                val previous = checkNotNull(store.element) as IntArray
                val index = indexes[position]
                // Both arrays must hold every slot listed in indexes, or this throws.
                if (previous[index] != current[index]) changed.add(key)
            }
            // Nothing is emitted when no key changed, but the snapshot is still stored.
            if (changed.isNotEmpty()) collector.apply(changed.toSet())
        }
        // Stored even when disabled or unchanged, so the next call compares against this one.
        store.element = current
    }
}
