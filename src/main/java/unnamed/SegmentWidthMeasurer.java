/*
 * Slot-table operation that advances the editor to an anchored group and writes a width count into
 * an IntHolder. Object argument 0 is the holder and object argument 1 is the anchor. The count
 * starts after the nearest enclosing node group and restarts at each node group that is entered on
 * the way.
 */
package unnamed;

public final class SegmentWidthMeasurer extends SlotOperation {
    public static final SegmentWidthMeasurer INSTANCE = new SegmentWidthMeasurer(0, 2, 1);

    @Override
    public final void measure(OperationArgs measureState, NodeApplier manager, SlotEditor content, RememberTracker constraints, OperationContext result) {
        IntHolder widthRef = (IntHolder)measureState.getObject(0);
        // The anchor must lie ahead of the current group; otherwise the check fails.
        final int start = content.anchorIndex((SlotAnchor) measureState.getObject(1));
        if (content.currentGroup >= start) {
            CheckFailures.fail("Check failed");
        }
        ChangeCounter.seekToParentOf(content, manager, start);
        int end = content.currentGroup;
        int current;
        // Climbs from the current parent up to the nearest group that is a node, or to -1 when
        // there is none.
        for(current = content.parent; current >= 0; current = content.parentOf(content.groups, current)) {
            if(content.isNode(current)) {
                break;
            }
        }

        // Counts from the group after that node up to end. Groups that contain end are entered,
        // and the count resets if they are nodes. Other groups are skipped whole and add 1 for a
        // node, or otherwise the low 26 bits of their second group word. E.g. non-node siblings
        // holding 3 and 2 followed by a node give 6.
        ++current;
        int width = 0;
        while(current < end) {
            if (content.isInGroup(end, current)) {
                if (content.isNode(current)) {
                    width = 0;
                }
                ++current;
            } else {
                width += content.isNode(current) ? 1 : content.groups[content.address(current) * 5 + 1] & 67108863;
                current += content.groupSize(current);
            }
        }

        int position;
        // Moves the editor forward to start by the same rule. Entering a group that holds start
        // and has bit 30 set moves the applier down into its node and resets the count; each
        // skipped group adds what skipGroup returns.
        while(true) {
            position = content.currentGroup;
            if(position >= start) {
                break;
            }
            if (content.isInGroup(start, position)) {
                int group = content.currentGroup;
                if(group < content.currentGroupEnd && (content.groups[content.address(group) * 5 + 1] & 1073741824) != 0) {
                    manager.moveDown(content.nodeAt(content.currentGroup));
                    width = 0;
                }
                content.enterGroup();
            } else {
                width += content.skipGroup();
            }
        }

        // The walk must land exactly on start.
        if(position != start) {
            CheckFailures.fail("Check failed");
        }

        // measure returns nothing, so the result is passed back through the holder.
        widthRef.value = width;
    }

    public SegmentWidthMeasurer(int intArgs, int objectArgs, int kind) {
        super(intArgs, objectArgs, kind);
    }
}
