/*
 * Given a Visitor, it prunes entries of an IntValueMap whose stored int differs from hash and
 * unlinks each pruned key from the visitor's maps. It acts only when bucket.count still equals
 * hash, table is bucket.reader and the visitor is a SetVisitor. Otherwise it just returns
 * UnitResult.INSTANCE. The table is scanned in groups of eight one-byte slot tags packed into each
 * metadata long.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TableEntryRemover implements Function1 {

    public ScopeRecord bucket;
    public int hash;
    public IntValueMap table;

    @Override
    public final Object invoke(Object obj) {
        ScopeRecord bucket = this.bucket;
        int hash = this.hash;
        IntValueMap table = this.table;
        Visitor set = (Visitor) obj;
        if (bucket.count == hash && Intrinsics.areEqual(table, bucket.reader) && set instanceof SetVisitor) {
            long[] metadata = table.metadata;
            int lastGroup = metadata.length - 2;
            if (lastGroup >= 0) {
                int i = 0;
                while (true) {
                    long bitmask = metadata[i];
                    // groups without any full slot are skipped
                    if ((~bitmask << 7 & bitmask & 0x8080808080808080L) != 0x8080808080808080L) {
                        // The shift yields 0 while i is below lastGroup and 1 when i equals it. So
                        // every group scans 8 slots except the final one, which scans 7. With
                        // metadata of length 3, lastGroup is 1: group 0 scans 8 slots and group 1
                        // scans 7.
                        int slotCount = 8 - (~(i - lastGroup) >>> 31);
                        for (int j = 0; j < slotCount; j++) {
                            // a full slot has its high bit clear
                            if ((bitmask & 0xffL) < 128L) {
                                // Eight slots per group: group 2, slot 5 is index 21 into both
                                // keys and values.
                                int index = (i << 3) + j;
                                Object reader2 = table.keys[index];
                                // Entries whose value still equals hash are kept; all others are
                                // unlinked and removed.
                                boolean removedItem = table.values[index] != hash;
                                if (removedItem) {
                                    SetVisitor setVisitor = (SetVisitor) set;
                                    ValueMap bucketToRemove2 = setVisitor.valueMap;
                                    ViewFinder.removeMapping(bucketToRemove2, reader2, bucket);

                                    if (reader2 instanceof StateSource) {
                                        StateSource stateSource = (StateSource) reader2;

                                        // A state is dropped from stateSet only when no remaining
                                        // mapping in the visitor's map still refers to it.
                                        if (!bucketToRemove2.contains(stateSource)) {
                                            ViewFinder.removeState(setVisitor.stateSet, stateSource);
                                        }

                                        ValueMap writer = bucket.writer;
                                        if (writer != null) {
                                            writer.remove(reader2);
                                        }
                                    }
                                }
                                if (removedItem) {
                                    // bitmask is a local copy taken before the slot loop, so
                                    // removing slots here does not change which slots this pass
                                    // visits.
                                    table.removeValueAt(index);
                                }
                            }
                            bitmask >>= 8;
                        }
                        // Only the final group scans fewer than 8 slots, so reaching it ends the
                        // scan.
                        if (slotCount != 8) {
                            break;
                        }
                    }
                    if (i == lastGroup) {
                        break;
                    }
                    i++;
                }
            }
        }

        return UnitResult.INSTANCE;
    }
}
