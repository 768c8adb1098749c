/*
 * Walks the control-byte metadata of open-addressed hash tables and emits every occupied slot to
 * the collector, as a key, value, set element or key-value pair. Each Long packs the control bytes
 * of eight slots. The public methods only choose which metadata and slot arrays to pass. scanPairs
 * and scanSlots share the same group loop and differ only in what they read at slot index group*8
 * + byte position.
 */
package unnamed

class ControlByteScanner(private val collector: ViewHandler) {

    suspend fun collectPairs(source: MapWrapper) {
        scanPairs(source, source.map.metadata)
    }

    suspend fun collectKeys(source: MapWrapper) {
        val map = source.map
        scanSlots(map.metadata, map.keys)
    }

    suspend fun collectFromSet(source: SetWrapper) {
        val set = source.set
        scanSlots(set.metadata, set.elements)
    }

    suspend fun collectValues(source: ValuesWrapper) {
        // Throws ClassCastException unless the wrapped map is an OpenHashMap.
        val map = source.map as OpenHashMap
        scanSlots(map.metadata, map.values)
    }

    /**
     * Same walk as scanSlots, but reads key and value at one index and emits a new KeyValuePair
     * for each occupied slot.
     */
    private suspend fun scanPairs(source: MapWrapper, controlBytes: LongArray) {
        // The final Long of the metadata is never scanned, and with fewer than two Longs nothing
        // is emitted.
        val lastIndex = controlBytes.size - 2
        if (lastIndex < 0) {
            return
        }
        var i = 0
        while (true) {
            val group = controlBytes[i]
            // skip groups in which no slot is occupied
            if ((group.inv() shl 7 and group and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                val entriesInGroup = 8 - ((i - lastIndex).inv() ushr 31)
                var groupBits = group
                // The lowest byte belongs to the group's first slot; each shift moves the next
                // slot's byte into place.
                for (j in 0 until entriesInGroup) {
                    // a control byte below 0x80 marks an occupied slot
                    if ((groupBits and 0xFFL) < 128) {
                        val keyIndex = (i shl 3) + j
                        val map = source.map
                        val pair = KeyValuePair()
                        pair.key = map.keys[keyIndex]
                        pair.value = map.values[keyIndex]
                        collector.emit(pair)
                    }
                    groupBits = groupBits shr 8
                }
                if (entriesInGroup != 8) {
                    return
                }
            }
            if (i == lastIndex) {
                return
            }
            i++
        }
    }

    private suspend fun scanSlots(controlBytes: LongArray, slots: Array<Any?>) {
        val lastIndex = controlBytes.size - 2
        if (lastIndex < 0) {
            return
        }
        var i = 0
        while (true) {
            val group = controlBytes[i]
            // skip groups in which no slot is occupied
            if ((group.inv() shl 7 and group and -0x7f7f7f7f7f7f7f80L) != -9187201950435737472L) {
                // This is 8 on every group but the last, where it is 7. For lastIndex 3 and i 3,
                // (0).inv() is -1 and ushr 31 gives 1, so 8 - 1. For i 1, (-2).inv() is 1, giving
                // 0 and so 8.
                val entriesInGroup = 8 - ((i - lastIndex).inv() ushr 31)
                var groupBits = group
                for (j in 0 until entriesInGroup) {
                    // a control byte below 0x80 marks an occupied slot
                    if ((groupBits and 0xFFL) < 128) {
                        collector.emit(slots[(i shl 3) + j])
                    }
                    groupBits = groupBits shr 8
                }
                if (entriesInGroup != 8) {
                    return
                }
            }
            if (i == lastIndex) {
                return
            }
            i++
        }
    }
}
