package unnamed

/**
 * Перебирает занятые слоты множества по байтам метаданных и выдаёт их элементы,
 * запоминая индекс текущего элемента в итераторе.
 */
class ControlByteSlotCoroutine(
    private val source: ElementSetView,
    private val iterator: ElementIterator,
) {
    /**
     * Each metadata Long packs 8 control bytes, one per slot; a byte below 128 marks an occupied
     * slot. Group 2, byte 3 gives slot 19.
     */
    suspend fun SequenceScope<Any?>.yieldElements() {
        val words = source.backingSet.metadata
        val lastIndex = words.size - 2
        if (lastIndex < 0) return

        var groupIndex = 0
        while (true) {
            var bytes = words[groupIndex]
            // В группе есть хотя бы один занятый слот
            if ((bytes.inv() shl 7) and bytes and -0x7f7f7f7f7f7f7f80L != -0x7f7f7f7f7f7f7f80L) {
                // Gives 8 slots for groups before lastIndex and 7 for the group at lastIndex,
                // after which the scan ends.
                val slotsInGroup = 8 - ((groupIndex - lastIndex).inv() ushr 31)
                for (slotIndex in 0 until slotsInGroup) {
                    if ((bytes and 0xFFL) < 128L) {
                        val slot = (groupIndex shl 3) + slotIndex
                        // Set before yield, so the iterator knows which slot the element came
                        // from.
                        iterator.currentIndex = slot
                        yield(source.backingSet.elements[slot])
                    }
                    bytes = bytes shr 8
                }
                if (slotsInGroup != 8) return
            }
            if (groupIndex == lastIndex) return
            groupIndex++
        }
    }
}
