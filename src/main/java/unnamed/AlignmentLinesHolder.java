/*
 * Collects alignment line positions for one layout owner into a map, keyed by line.
 * recordAlignmentLine starts from a child node's position and walks outward through wrappedBy
 * until it reaches the owner's inner node. At each step it applies that node's transform: the
 * layer matrix and position when ownerType is 0, or the lookahead offset otherwise.
 * recalculateAlignmentLines rebuilds the map, and markDirty and updateAlignmentParent carry
 * invalidation and pending-request state between a holder and its parent owners.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class AlignmentLinesHolder
{
    public boolean layoutRequested;
    public boolean drawRequested;
    public boolean measureRequested;
    public AlignmentLinesOwner alignmentParent;
    public final int ownerType;
    public final AlignmentLinesOwner owner;
    public boolean dirty;
    /**
     * Maps each line to its rounded position in the owner's coordinates; the entries are rebuilt
     * by recalculateAlignmentLines and merged by recordAlignmentLine.
     */
    public final HashMap alignmentLines;

    public AlignmentLinesHolder(final AlignmentLinesOwner owner, final int ownerType) {
        this.ownerType = ownerType;
        this.owner = owner;
        this.dirty = true;
        this.alignmentLines = new HashMap();
    }

    /**
     * Records the position of [line] found at [node], mapped up to the owner's inner node.
     */
    public static final void recordAlignmentLine(final AlignmentLinesHolder holder, final CallbackHolder line, final int initialPosition, Event node) {
        final HashMap alignmentLines = holder.alignmentLines;
        // The same value seeds both coordinates, because only one of them is read at the end,
        // chosen by the kind of line.
        final float start = initialPosition;
        // positions are packed as two float bit patterns: x in the high word, y in the low word
        long position = (long)Float.floatToRawIntBits(start) << 32 | ((long)Float.floatToRawIntBits(start) & 0xFFFFFFFFL);
        while (true) {
            // ownerType 0 transforms through the node's layer and position; every other value uses
            // the node's lookahead delegate offset.
            switch (holder.ownerType) {
                case 0: {
                    final OwnedLayer layer = node.layer;
                    if (layer != null) {
                        final MatrixLayer matrixLayer = (MatrixLayer)layer;
                        final float[] matrix = matrixLayer.matrix();
                        // An identity matrix would leave the point unchanged, so mapPoint is
                        // skipped for it.
                        if (!matrixLayer.identity) {
                            position = EnumEntriesFactory.mapPoint(position, matrix);
                        }
                    }
                    position = EnumEntriesFactory.offsetBy(position, node.position);
                    break;
                }
                default: {
                    final LookaheadNode lookahead = node.lookaheadDelegate();
                    final long offset = lookahead.offset;
                    // The lookahead offset keeps integer x in the high 32 bits and integer y in
                    // the low 32 bits. Each is widened to float and repacked in the float-bit
                    // layout so it can be added to position.
                    final long x = Float.floatToRawIntBits((int)(offset >> 32));
                    position = OffsetMath.plus(((long)Float.floatToRawIntBits((int)(offset & 0xFFFFFFFFL)) & 0xFFFFFFFFL) | x << 32, position);
                    break;
                }
            }
            node = node.wrappedBy;
            // The walk stops at the owner's inner node without applying its transform, so the
            // result is in the inner node's space; the chain must reach that node, or a null
            // wrappedBy throws here.
            if (node.equals(holder.owner.innerNode())) {
                break;
            }
            // When an intermediate node reports the line itself, its own position replaces the
            // accumulated one, and mapping continues outward from there.
            if (holder.alignmentLinesOf(node).containsKey(line)) {
                final float linePosition = holder.positionOf(node, line);
                position = (long)Float.floatToRawIntBits(linePosition) << 32 | ((long)Float.floatToRawIntBits(linePosition) & 0xFFFFFFFFL);
            }
        }
        // A HorizontalLine reads y from the low word and any other line reads x from the high
        // word; for example, x 3.6 and y 10.4 round to 10 for a horizontal line and to 4
        // otherwise.
        int round = Math.round(line instanceof HorizontalLine ? Float.intBitsToFloat((int)(position & 0xFFFFFFFFL)) : Float.intBitsToFloat((int)(position >> 32)));
        if (alignmentLines.containsKey(line)) {
            final int existing = ((Number)MapsUtils.getValueOrThrow(alignmentLines, line)).intValue();
            final HorizontalLine baseline = LineConstants.baseline;
            // A second report for the same line is merged: the line's callback receives the stored
            // value and the new one and returns what is kept.
            round = ((Number)line.callback.invoke(existing, round)).intValue();
        }
        alignmentLines.put(line, round);
    }

    public final Map alignmentLinesOf(final Event event) {
        switch (this.ownerType) {
            case 0: {
                return event.measureResult().alignmentLines();
            }
            default: {
                final LookaheadNode lookahead = event.lookaheadDelegate();
                return lookahead.measureResult().alignmentLines();
            }
        }
    }

    public final int positionOf(final Event event, final CallbackHolder callbackHolder) {
        switch (this.ownerType) {
            case 0: {
                return event.alignmentPosition(callbackHolder);
            }
            default: {
                final MeasuredNode lookahead = event.lookaheadDelegate();
                return lookahead.alignmentPosition(callbackHolder);
            }
        }
    }

    public final boolean hasPendingRequests() {
        return this.layoutRequested || this.drawRequested || this.measureRequested;
    }

    public final boolean hasAlignmentParent() {
        this.updateAlignmentParent();
        return this.alignmentParent != null;
    }

    /**
     * Dirtiness travels up through each parent until an owner with no parent is reached. At each
     * level the set request flags trigger parent layout, own placement or own layout.
     */
    public final void markDirty() {
        this.dirty = true;
        final AlignmentLinesOwner owner = this.owner;
        final AlignmentLinesOwner parent = owner.parentOwner();
        if (parent == null) {
            return;
        }
        if (this.layoutRequested) {
            parent.requestLayout();
        }
        if (this.drawRequested) {
            owner.requestPlacement();
        }
        if (this.measureRequested) {
            owner.requestLayout();
        }
        parent.alignmentLinesHolder().markDirty();
    }

    /**
     * Children are visited first and the inner node's lines are copied last, so for a shared key
     * the inner node's value overwrites the one gathered from children.
     */
    public final void recalculateAlignmentLines() {
        this.alignmentLines.clear();
        this.owner.forEachChild(new ChildAlignmentVisitor(0, this));
        this.alignmentLines.putAll(this.alignmentLinesOf(this.owner.innerNode()));
        this.dirty = false;
    }

    /**
     * The owner picks itself when it has pending requests. Otherwise it adopts the parent's
     * alignmentParent if that one is still pending, and keeps its previous value when that is null
     * or still pending.
     */
    public final void updateAlignmentParent() {
        final boolean hasPendingRequests = this.hasPendingRequests();
        AlignmentLinesOwner candidate = this.owner;
        if (!hasPendingRequests) {
            final AlignmentLinesOwner parent = candidate.parentOwner();
            if (parent == null) {
                return;
            }
            candidate = parent.alignmentLinesHolder().alignmentParent;
            if (candidate == null || !candidate.alignmentLinesHolder().hasPendingRequests()) {
                final AlignmentLinesOwner previous = this.alignmentParent;
                if (previous == null || previous.alignmentLinesHolder().hasPendingRequests()) {
                    return;
                }
                // A previous parent that is no longer pending is refreshed through its own
                // parent's holder, and that holder's alignmentParent is taken instead; a missing
                // parent or holder yields null.
                final AlignmentLinesOwner previousParent = previous.parentOwner();
                if (previousParent != null) {
                    final AlignmentLinesHolder holder = previousParent.alignmentLinesHolder();
                    if (holder != null) {
                        holder.updateAlignmentParent();
                    }
                }
                final AlignmentLinesOwner previousParent2 = previous.parentOwner();
                if (previousParent2 != null) {
                    final AlignmentLinesHolder holder2 = previousParent2.alignmentLinesHolder();
                    if (holder2 != null) {
                        candidate = holder2.alignmentParent;
                    }
                    else {
                        candidate = null;
                    }
                }
                else {
                    candidate = null;
                }
            }
        }
        this.alignmentParent = candidate;
    }
}
