/*
 * Converts positions between layout nodes, packing each two-dimensional offset into one long with
 * one half in the upper 32 bits and the other in the lower. subtractFrom does the core work: it
 * relates this node to another through a common lookahead ancestor or through their roots. The
 * rounding and remainder methods build on it through getPositionInRoot. getBase and one branch of
 * subtractFrom require the node tree to be attached and report an illegal state through
 * LayoutErrors otherwise.
 */
package unnamed;

public final class NodeLayoutCoordinates implements DurationField
{
    public NodeCoordinator node;

    @Override
    public final long addTo(DurationField el, long offset)
    {
        // addTo performs exactly the same conversion as subtractFrom.
        return this.subtractFrom(el, offset);
    }

    @Override
    public final long subtractFrom(DurationField oi, long secs)
    {
        NodeCoordinator earliestExpiration = this.node;

        // For another NodeLayoutCoordinates the two positions are compared directly; for any other
        // kind of coordinates the conversion goes through this node's root and that root's parent.
        if (oi instanceof NodeLayoutCoordinates)
        {
            final NodeLayoutCoordinates coords = (NodeLayoutCoordinates) oi;
            final NodeCoordinator lca = coords.node;
            final Event lcaLayoutNode = lca.coordinator;
            lcaLayoutNode.onCoordinatesUsed();
            final NodeCoordinator commonAncestor = earliestExpiration.coordinator.findCommonAncestor(lcaLayoutNode).getLookaheadDelegate();

            // With a shared lookahead ancestor, both positions are measured in it; the offset is
            // added to the source position and the destination position is subtracted.
            if (commonAncestor != null)
            {
                long posSrcInAncestor = lca.positionIn(commonAncestor, false);
                posSrcInAncestor = OffsetOps.plus(posSrcInAncestor, EnumEntriesFactory.toOffset(secs));
                long posDstInAncestor = earliestExpiration.positionIn(commonAncestor, false);
                long delta = OffsetOps.minus(posSrcInAncestor, posDstInAncestor);

                // both packed halves are converted separately
                return (long) Float.floatToRawIntBits((int) (delta >> 32)) << 32
                        | Float.floatToRawIntBits((int) (delta & 0xffffffffL)) & 0xffffffffL;
            }
            else
            {
                // Without a shared ancestor, each side is measured up to its own root, including
                // the root's position. The remaining difference is then handed to the destination
                // root's wrapping node to convert between the two roots.
                final NodeCoordinator srcRoot = Assertions.findRoot(lca);

                long posSrcInRoot = lca.positionIn(srcRoot, false);
                posSrcInRoot = OffsetOps.plus(posSrcInRoot, srcRoot.position);
                posSrcInRoot = OffsetOps.plus(posSrcInRoot, EnumEntriesFactory.toOffset(secs));
                final NodeCoordinator dstRoot = Assertions.findRoot(earliestExpiration);
                long posDstInRoot = earliestExpiration.positionIn(dstRoot, false);
                posDstInRoot = OffsetOps.plus(posDstInRoot, dstRoot.position);
                long totalDelta = OffsetOps.minus(posSrcInRoot, posDstInRoot);
                long deltaX = Float.floatToRawIntBits((int) (totalDelta >> 32));
                long packedDelta = Float.floatToRawIntBits((int) (totalDelta & 0xffffffffL)) & 0xffffffffL | deltaX << 32;
                final Event dstRootNode = dstRoot.coordinator.wrappedBy;
                // Both roots must have a wrapping node; a null one throws NullPointerException
                // here.
                dstRootNode.getClass();
                final Event lcaRoot = srcRoot.coordinator.wrappedBy;
                lcaRoot.getClass();

                return dstRootNode.subtractFrom(lcaRoot, packedDelta);
            }
        }

        // For foreign coordinates, the offset is first taken into this node's root and then the
        // root's own position is removed.
        final NodeCoordinator root = Assertions.findRoot(earliestExpiration);
        final Event rootPod = root.coordinator;
        long offsetFromRoot = this.subtractFrom(root.coordinates, secs);
        long offset = root.position;
        long offsetX = Float.floatToRawIntBits((int) (offset >> 32));
        offsetFromRoot = PackedOffset.minus(offsetFromRoot,
                0xffffffffL & Float.floatToRawIntBits((int) (offset & 0xffffffffL)) | offsetX << 32);

        // This path needs the root attached; a detached root reports an illegal state before any
        // parent is queried.
        if (!rootPod.getTail().isAttached)
        {
            LayoutErrors.throwIllegalState("LayoutCoordinate operations are only valid when isAttached is true");
        }

        rootPod.onCoordinatesUsed();
        final Event parent = rootPod.wrappedBy;
        // The root's parent, or the root itself when it has no parent, converts the other
        // coordinates at offset zero, and that result is added back.
        final long untakenOffsetFromPinned = (parent != null ? parent : rootPod).subtractFrom(oi, 0L);

        return PackedOffset.plus(offsetFromRoot, untakenOffsetFromPinned);
    }

    @Override
    public final Rect2 getField(DurationField oi, boolean clipBounds)
    {
        return node.coordinator.getField(oi, clipBounds);
    }

    /**
     * remainder, roundCeiling and roundFloor shift the offset by this node's position in its root
     * before handing it to the node's coordinator.
     */
    @Override
    public final long remainder(long offset)
    {
        return this.node.coordinator.remainder(PackedOffset.plus(offset, this.getPositionInRoot()));
    }

    /**
     * The position in the root is the conversion into the root minus the reverse conversion from
     * the root's coordinator, both at offset zero.
     */
    public final long getPositionInRoot()
    {
        final NodeCoordinator root = Assertions.findRoot(node);
        final long localToRoot = subtractFrom(root.coordinates, 0L);
        final long rootToLocal = node.coordinator.subtractFrom(root.coordinator, 0L);
        return PackedOffset.minus(localToRoot, rootToLocal);
    }

    @Override
    public final long roundCeiling(long offset)
    {
        return this.node.coordinator.roundCeiling(PackedOffset.plus(offset, this.getPositionInRoot()));
    }

    @Override
    public final long getUnitMillis()
    {
        final IntSize size = node;
        // Width goes in the upper 32 bits and height in the lower; the mask stops a negative
        // height from filling the upper half. Width 100 and height 50 give (100 << 32) | 50 =
        // 429496729650.
        return (long) size.width << 32 | size.height & 0xffffffffL;
    }

    @Override
    public final boolean isPrecise()
    {
        return this.node.coordinator.getTail().isAttached;
    }

    @Override
    public final long roundFloor(long offset)
    {
        return this.node.coordinator.roundFloor(PackedOffset.plus(offset, this.getPositionInRoot()));
    }

    @Override
    public final DurationField getBase()
    {
        // Requires the node to be attached; otherwise an illegal state is reported before the tree
        // is walked.
        if (!isPrecise())
        {
            LayoutErrors.throwIllegalState("LayoutCoordinate operations are only valid when isAttached is true");
        }

        // Starts at the layout node's head coordinator and returns the coordinates of its
        // wrapper's lookahead delegate, or null when there is no wrapper or no delegate.
        final Event head = (Event) node.coordinator.layoutNode.nodes.headCoordinator;
        final Event parent = head.wrappedBy;
        if (parent != null)
        {
            final NodeCoordinator wrapped = parent.getLookaheadDelegate();
            if (wrapped != null)
            {
                return wrapped.coordinates;
            }
        }
        return null;
    }
}
