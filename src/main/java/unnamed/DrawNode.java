/*
 * Tracks one drawable layer in a registry and hands it draw arguments. submit builds a DrawArgs
 * for the layer and calls the renderer, and skips layout nodes that are not attached.
 * removeFromBucket unlinks this node from the registry's chains, which are singly linked through
 * nextInBucket. A node sits either under the table key index or in the registry's unkeyed list.
 */
package unnamed;

public final class DrawNode {
    public int index;
    public DrawNode nextInBucket;
    public long minX;
    public long minY;
    public long maxX;
    public NodeHandle layer;
    public DrawCallback renderer;
    public DrawNodeRegistry container;

    public final void submit(long topLeft, long bottomRight, long clipStart, long clipEnd, float[] matrix) {
        NodeHandle handle = layer;
        long offset = container.offset;
        Coordinator coordinator = NodeUtils.requireCoordinator(handle, 2);
        TreeNode node = NodeUtils.requireLayoutNode(handle);
        boolean attached = node.isAttached();
        NodeChain chain = node.nodes;
        DrawArgs layerDrawArgs;
        if (!attached) {
            layerDrawArgs = null;
        } else if ((Coordinator) chain.outer != coordinator) {
            // Each 32-bit half of topLeft is converted to a float, and the two float bit patterns
            // are packed back into one long.
            long position = (long) Float.floatToRawIntBits((int) (topLeft >> 32)) << 32
                    | Float.floatToRawIntBits((int) (topLeft & 0xffffffffL)) & 0xffffffffL;
            long size = coordinator.size;
            Coordinator outer = (Coordinator) chain.outer;
            outer.getClass();
            long rounded = RangeUtils.roundOffset(outer.positionIn(coordinator, position));
            // The bottom-right adds size to the rounded point half by half: high 10 and low 20,
            // plus a size of high 30 and low 40, gives high 40 and low 60.
            layerDrawArgs = new DrawArgs(rounded,
                    (int) (rounded & 0xffffffffL) + (int) (size & 0xffffffffL) & 0xffffffffL
                    | (long) ((int) (rounded >> 32) + (int) (size >> 32)) << 32, clipStart, clipEnd, offset, matrix, handle);
        } else {
            layerDrawArgs = new DrawArgs(topLeft, bottomRight, clipStart, clipEnd, offset, matrix, handle);
        }
        // Detached nodes produce no arguments, so nothing is drawn.
        if (layerDrawArgs == null) {
            return;
        }
        renderer.onDraw(layerDrawArgs);
    }

    public final void removeFromBucket() {
        DrawNodeRegistry registry = container;
        IntKeyedTable entries = registry.entries;
        int key = index;
        DrawNode head = (DrawNode) entries.get(key);

        bucket:
        {
            if (head != null) {
                // When another node heads the chain, the head is written back into its slot and
                // the chain is walked to unlink this node; if this node is not found there, the
                // unkeyed list is searched next.
                if (head != this) {
                    int slot = entries.findOrInsertSlot(key);
                    Object[] values = entries.values;
                    Object replaced = values[slot];
                    entries.keys[slot] = key;
                    values[slot] = head;
                    while (true) {
                        DrawNode next = head.nextInBucket;
                        if (next == null) {
                            break bucket;
                        }
                        if (next == this) {
                            head.nextInBucket = this.nextInBucket;
                            this.nextInBucket = null;
                            return;
                        }
                        head = next;
                    }
                }
                // This node heads the chain, so its successor becomes the new head under the same
                // key.
                DrawNode next = this.nextInBucket;
                this.nextInBucket = null;
                if (next != null) {
                    int slot = entries.findOrInsertSlot(key);
                    Object[] values = entries.values;
                    Object replaced = values[slot];
                    entries.keys[slot] = key;
                    values[slot] = next;
                    return;
                }
                // The layout node's rect record is removed from its owner only when the chain held
                // just this node, and only if the node has a rect.
                TreeNode node = NodeUtils.requireLayoutNode(this.layer.delegate);
                if (node.hasRect) {
                    ((OwnerView) NodeOwners.requireOwner(node)).getRectManager().rects.remove(node.id, false);
                }
                return;
            }
        }
        // Nodes not found under the key are looked up in the unkeyed list, walked from unkeyedHead
        // with a trailing previous pointer.
        DrawNode current = registry.unkeyedHead;
        if (current == this) {
            registry.unkeyedHead = current.nextInBucket;
            this.nextInBucket = null;
            return;
        }
        DrawNode following = current != null ? current.nextInBucket : null;
        while (true) {
            DrawNode previous = current;
            current = following;
            if (current == null) {
                break;
            }
            if (current == this) {
                if (previous != null) {
                    previous.nextInBucket = current.nextInBucket;
                }
                this.nextInBucket = null;
                return;
            }
            following = current.nextInBucket;
        }
    }
}
