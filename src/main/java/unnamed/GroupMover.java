/*
 * Moves one child group of the editor's current parent so it lands at the current group position.
 * The operation reads a sibling offset parameter and walks forward that many sibling groups. It
 * then copies the group's five-int records and its data slots to the insertion point and
 * re-encodes their data indexes. Finally it relocates the anchors that pointed into the group,
 * updates the parent's range and removes the old data slots.
 */
package unnamed;

import java.util.ArrayList;

public final class GroupMover extends ChangeOperation {
    public static final GroupMover MOVE_GROUP_OP = new GroupMover(1, 0, 2);

    public GroupMover(int intCount, int objectCount, int flags) {
        super(intCount, objectCount, flags);
    }

    @Override
    public final void moveGroup(OperationParams oldSlots, NodeApplier applier, SlotEditor newSlots, ChangeTracker changeList, OperationContext program) {
        // Number of siblings past the current group; 0 means the group is already in place.
        int oldStart = oldSlots.getInt(0);
        if (newSlots.insertCount != 0) {
            RuntimeChecks.fail("Cannot move a group while inserting");
        }
        if (oldStart < 0) {
            RuntimeChecks.fail("Parameter offset is out of bounds");
        }
        if (oldStart == 0) {
            return;
        }
        int destInsertionPoint = newSlots.currentGroup;
        int destGroup = newSlots.parentGroup;
        int destGroupEnd = newSlots.currentGroupEnd;
        int current = destInsertionPoint;
        int offset = oldStart;
        // Each step adds the span getGroupKey reads for the group at current. With offset 2 and
        // sibling spans 3 and 1, current ends at the insertion point plus 4; going past the
        // parent's end fails.
        while (offset > 0) {
            current += SlotTableUtils.getGroupKey(newSlots.groups, newSlots.groupAddress(current));
            if (current > destGroupEnd) {
                RuntimeChecks.fail("Parameter offset is out of bounds");
            }
            offset--;
        }
        int moveAnchor = current;
        int moveLen = SlotTableUtils.getGroupKey(newSlots.groups, newSlots.groupAddress(moveAnchor));
        int dataStartAnchor = newSlots.dataIndexOf(newSlots.groups, newSlots.groupAddress(newSlots.currentGroup));
        int moveDataStart = newSlots.dataIndexOf(newSlots.groups, newSlots.groupAddress(moveAnchor));
        int moveGroupEnd = moveAnchor + moveLen;
        int moveDataEnd = newSlots.dataIndexOf(newSlots.groups, newSlots.groupAddress(moveGroupEnd));
        int dataDelta = moveDataEnd - moveDataStart;
        // Gaps are placed before any copying: a slot gap of dataDelta before the insertion point
        // (index clamped to 0) and a group gap of moveLen.
        newSlots.moveSlotGap(dataDelta, Math.max(newSlots.currentGroup - 1, 0));
        newSlots.moveGroupGap(moveLen);
        // The group array may have been replaced by the gap move above.
        int[] groups = newSlots.groups;
        int dataStartIndex = newSlots.groupAddress(moveGroupEnd) * 5;
        // Records are five ints each; moveLen records are copied from record moveGroupEnd onto the
        // insertion point.
        ArrayUtils.copyIntRange(newSlots.groupAddress(destInsertionPoint) * 5, dataStartIndex, moveLen * 5 + dataStartIndex, groups, groups);
        if (dataDelta > 0) {
            Object[] dataArray = newSlots.slots;
            int sourceStart = newSlots.slotAddress(moveDataStart + dataDelta);
            System.arraycopy(dataArray, sourceStart, dataArray, dataStartAnchor, newSlots.slotAddress(moveDataEnd + dataDelta) - sourceStart);
        }
        int copiedAnchorEnd = moveDataStart + dataDelta;
        int copiedAnchorCount = copiedAnchorEnd - dataStartAnchor;
        int heapForNewEntries = newSlots.slotsGapStart;
        int oldHeapForEntries = newSlots.slotsGapLength;
        int newCapacity = newSlots.slots.length;
        int newDataEnd = newSlots.slotsGapOwner;
        int movedEnd = destInsertionPoint + moveLen;
        // Field 4 of each copied record is an encoded data index. It is decoded, shifted back by
        // copiedAnchorCount and encoded again against the current slot gap.
        for (int i = destInsertionPoint; i < movedEnd; i++) {
            int index = newSlots.groupAddress(i);
            int anchorIndex = index * 5;
            int existingAnchor = newSlots.dataIndexOf(groups, index);
            groups[anchorIndex + 4] = SlotEditor.encodeDataIndex(SlotEditor.encodeDataIndex(existingAnchor - copiedAnchorCount, newDataEnd < index ? 0 : heapForNewEntries, oldHeapForEntries, newCapacity), newSlots.slotsGapStart, newSlots.slotsGapLength, newSlots.slots.length);
        }
        int destEnd = moveAnchor + (moveLen * 2);
        int anchorsTotal = newSlots.groupCapacity();
        // Anchors whose group lies in [moveGroupEnd, destEnd) are pulled out of the sorted list so
        // they can move with the group.
        int finder = SlotTableUtils.findInsertionIndex(newSlots.anchors, moveGroupEnd, anchorsTotal);
        ArrayList anchors = new ArrayList();
        if (finder >= 0) {
            while (finder < newSlots.anchors.size()) {
                GroupAnchor anchor = (GroupAnchor) newSlots.anchors.get(finder);
                int anchorGroupLoc = newSlots.anchorIndex(anchor);
                if (anchorGroupLoc < moveGroupEnd || anchorGroupLoc >= destEnd) {
                    break;
                }
                anchors.add(anchor);
                newSlots.anchors.remove(finder);
            }
        }
        int groupTranslation = destInsertionPoint - moveGroupEnd;
        int anchorCount = anchors.size();
        int index2 = 0;
        while (index2 < anchorCount) {
            GroupAnchor anchor2 = (GroupAnchor) anchors.get(index2);
            int anchorGroupLoc2 = newSlots.anchorIndex(anchor2) + groupTranslation;
            // Locations at or past the group gap are stored as negative distances from capacity;
            // with capacity 100, location 90 is stored as -10.
            if (anchorGroupLoc2 >= newSlots.groupGapStart) {
                anchor2.location = -(anchorsTotal - anchorGroupLoc2);
            } else {
                anchor2.location = anchorGroupLoc2;
            }
            int finder2 = SlotTableUtils.findInsertionIndex(newSlots.anchors, anchorGroupLoc2, anchorsTotal);
            newSlots.anchors.add(finder2, anchor2);
            index2++;
        }
        // Every anchor in the old range was moved above, so any anchor removed here is treated as
        // an error.
        if (newSlots.removeAnchors(moveGroupEnd, moveLen)) {
            RuntimeChecks.fail("Unexpectedly removed anchors");
        }
        newSlots.updateParentRange(destGroup, newSlots.currentGroupEnd, destInsertionPoint);
        // Old data slots are removed only when the group carried some.
        if (dataDelta > 0) {
            int slotsEnd = moveGroupEnd - 1;
            newSlots.removeSlots(copiedAnchorEnd, dataDelta, slotsEnd);
        }
    }
}
