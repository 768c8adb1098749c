package unnamed

class SlotIterator(val table: DataTable, val slot: SlotSink) {

    suspend fun collect(collector: ViewHandler) {
        val entries = table.entries
        val links = entries.links
        var index = entries.head
        // Follows the linked order; each link holds the next index in bits 31-61, Int.MAX_VALUE ends the chain
        while (index != Int.MAX_VALUE) {
            val next = ((links[index] shr 31) and 0x7fffffffL).toInt()
            // The index is set before each yield, so the handler can read the position of the
            // value it receives.
            slot.index = index
            collector.yieldValue(table.entries.values[index])
            index = next
        }
    }
}
