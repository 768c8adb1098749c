/*
 * Runs one of four unrelated actions on the receiver held by FunctionRef, picked by kind. The
 * receiver is cast to the type that branch needs. The focus branch reads a tracker and two
 * slot-based sets, dispatches focus events, then resets the tracker if needed, clears both sets
 * and lowers the scheduled flag. Any Throwable from a branch leaves through sneakyRethrow
 * unchanged.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

import java.io.Closeable;
import java.lang.invoke.VarHandle;

/**
 * invoke() picks its branch by kind. Kind 0 enables content capture on a View, kind 1 flushes
 * queued focus state, kind 2 calls moveFocus, and any other kind shuts down a Database.
 */
public final class ContinuationTask extends FunctionRef implements Function0 {
    public final int kind;

    /**
     * kind selects the invoke() branch. The receiver must have the type that branch casts to, or
     * invoke throws ClassCastException.
     */
    public ContinuationTask(int i, Object obj, Class cls, String str, String str2, int i2, int i3, int i4) {
        super(i, obj, cls, str, str2, i2, i3);
        this.kind = i4;
    }

    @Override
    public final Object invoke() {
        try {
            int i = this.kind;
            Unit unit = Unit.INSTANCE;
            Object obj = this.receiver;
            switch (i) {
                case 0:
                    {
                        // The value 1 passed to setImportantForContentCapture is the Android
                        // constant for marking the view as important for content capture.
                        View view = (View) obj;
                        view.setImportantForContentCapture(1);
                        ContentCaptureSession contentCaptureSession = view.getContentCaptureSession();
                        PairHolder holder;
                        // With no capture session the branch returns null. Otherwise it returns a
                        // PairHolder that holds the session and the view.
                        if (contentCaptureSession == null) {
                            holder = null;
                        } else {
                            holder = new PairHolder(15);
                            holder.first = contentCaptureSession;
                            holder.second = view;
                            // The fence orders the writes to first and second before the holder
                            // reference is returned, so another thread that reads the reference
                            // also sees both fields.
                            VarHandle.storeStoreFence();
                        }
                        return holder;
                    }
                case 1:
                    {
                        NodeHolder focusLayout = (NodeHolder) obj;
                        SetHolder focusTargets = focusLayout.focusTargets;
                        SetHolder focusEventNodes = focusLayout.focusEventNodes;
                        NodeTracker focusNodeTracker = focusLayout.tracker;
                        // With no active child, every occupied slot of focusEventNodes is visited.
                        // With an attached active child, the ancestor walk runs before the same
                        // scan. An active child that is not attached skips both and goes straight
                        // to the reset check.
                        Importance activeChild = focusNodeTracker.findActive();
                        if (activeChild == null) {
                            Object[] elements = focusEventNodes.elements;
                            long[] metadata = focusEventNodes.metadata;
                            // metadata holds one word per group of eight slots, and the last word
                            // is not scanned as a group. A metadata array of length 1 gives -1, so
                            // the scan is skipped.
                            int lastSlot = metadata.length - 2;
                            if (lastSlot >= 0) {
                                int slot = 0;
                                // Scan the occupied slots of the open-addressed set, eight per metadata word.
                                while (true) {
                                    long word = metadata[slot];
                                    // Compares the masked bits of the word with the literal, and
                                    // skips the inner loop when they match.
                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                        // Gives 8 while slot is below lastSlot and 7 when slot
                                        // equals lastSlot. For example, with lastSlot 3, slots 0
                                        // to 2 check eight bytes and slot 3 checks seven.
                                        int count = 8 - (~(slot - lastSlot) >>> 31);
                                        for (int offset = 0; offset < count; offset++) {
                                            // The low byte of the shifted word belongs to the
                                            // current slot. A value below 128 marks a slot whose
                                            // element is read and dispatched.
                                            if ((word & 0xffL) < 128L) {
                                                // slot << 3 is the index of the group's first
                                                // element, so slot 2 with offset 5 reads
                                                // elements[21].
                                                FocusEventNode eventNode = (FocusEventNode) elements[(slot << 3) + offset];
                                                FocusStatus status = FocusStatus.Active;
                                                eventNode.dispatchFocusEvent();
                                                throw null;
                                            }
                                            // Moves the next slot's metadata byte into the low
                                            // eight bits.
                                            word >>= 8;
                                        }
                                        // A count other than 8 happens only on the last word, so
                                        // the scan stops there.
                                        if (count != 8) {
                                            break;
                                        }
                                    }
                                    if (slot == lastSlot) {
                                        break;
                                    }
                                    slot++;
                                }
                            }
                        } else if (activeChild.attached) {
                            // The child is invalidated only if it is queued in focusTargets.
                            // refreshState runs whether or not it is queued.
                            if (focusTargets.contains(activeChild)) {
                                activeChild.invalidateFocus();
                            }
                            activeChild.refreshState();
                            if (!activeChild.node.attached) {
                                InlineErrors.throwIllegalState("visitAncestors called on an unattached node");
                            }
                            Node current = activeChild.node;
                            LayoutTreeNode layoutNode = CheckUtils.requireLayoutNode(activeChild);
                            int activeCount = 0;
                            while (layoutNode != null) {
                                // A layout node is walked only when its head node's aggregate kind
                                // set has a bit in 0x1400. That lets whole nodes be skipped whose
                                // chains hold no relevant kinds.
                                if ((((Node) layoutNode.nodes.head).aggregateChildKindSet & 0x1400) != 0) {
                                    for (; current != null; current = current.parent) {
                                        int kindSet = current.kindSet;
                                        if ((kindSet & 0x1400) != 0) {
                                            // activeCount counts ancestors carrying bit 0x400 up
                                            // to and including current. The dispatch below
                                            // branches on whether the count is at most 1.
                                            if ((kindSet & 0x400) != 0) {
                                                activeCount++;
                                            }
                                            if (current instanceof FocusEventNode && focusEventNodes.contains(current)) {
                                                if (activeCount <= 1) {
                                                    ((FocusEventNode) current).dispatchFocusEvent();
                                                    throw null;
                                                }
                                                FocusEventNode eventNode = (FocusEventNode) current;
                                                FocusStatus status = FocusStatus.Active;
                                                eventNode.dispatchFocusEvent();
                                                throw null;
                                            }
                                        }
                                    }
                                }
                                // Moves up to the parent layout node and restarts from the tail of
                                // its node chain. If there is no parent or no chain, current
                                // becomes null, and the loop still climbs through the remaining
                                // layout parents.
                                layoutNode = layoutNode.parent();
                                if (layoutNode != null) {
                                    NodeSequence nodes = layoutNode.nodes;
                                    if (nodes != null) {
                                        current = (TailNode) nodes.tail;
                                        continue;
                                    }
                                }
                                current = null;
                            }
                            Object[] elements = focusEventNodes.elements;
                            long[] metadata = focusEventNodes.metadata;
                            int lastSlot = metadata.length - 2;
                            if (lastSlot >= 0) {
                                int slot = 0;
                                while (true) {
                                    long word = metadata[slot];
                                    if ((~word << 7 & word & 0x8080808080808080L) != -9187201950435737472L) {
                                        int count = 8 - (~(slot - lastSlot) >>> 31);
                                        for (int offset = 0; offset < count; offset++) {
                                            if ((word & 0xffL) < 128L) {
                                                FocusEventNode eventNode = (FocusEventNode) elements[(slot << 3) + offset];
                                                FocusStatus status = FocusStatus.Active;
                                                eventNode.dispatchFocusEvent();
                                                throw null;
                                            }
                                            word >>= 8;
                                        }
                                        if (count != 8) {
                                            break;
                                        }
                                    }
                                    if (slot == lastSlot) {
                                        break;
                                    }
                                    slot++;
                                }
                            }
                        }
                        // The tracker is reset when no child is active any more, or when the root
                        // target reports Inactive. This must be checked after dispatch, because
                        // dispatch can change the focus state.
                        if (focusNodeTracker.findActive() == null || ((FocusTarget) focusNodeTracker.rootNode).getFocusState() == FocusStatus.Inactive) {
                            focusNodeTracker.reset();
                        }
                        // Both queues are emptied and scheduled is cleared only after processing,
                        // so work queued before this call is handled once. A later enqueue can
                        // then schedule a new flush.
                        focusTargets.clear();
                        focusEventNodes.clear();
                        focusLayout.scheduled = false;
                        return unit;
                    }
                case 2:
                    // Returns whatever moveFocus(7) returns on the collector's owner, not Unit.
                    return ((FlowCollector2) obj).owner.moveFocus(7);
                default:
                    {
                        // Shutdown order: cancel the coroutine scope, run onClose, close the
                        // session, then close the response handle if there is one. A missing scope
                        // or connection manager throws UninitializedPropertyAccessException, and
                        // the scope check runs before anything is closed.
                        Database db = (Database) obj;
                        CoroutineScope coroutineScope = db.scope;
                        if (coroutineScope == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("coroutineScope");
                            throw null;
                        }
                        Utils.cancelScope(coroutineScope, null);
                        db.onClose();
                        EndCallBinding endCallBinding = db.connectionManager;
                        if (endCallBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("connectionManager");
                            throw null;
                        }
                        ((LazySession) endCallBinding.session).close();
                        Closeable closeable = (ResourceHandle) endCallBinding.response;
                        if (closeable != null) {
                            closeable.close();
                        }
                        return unit;
                    }
            }
        } catch (Throwable thrown) {
            // Any Throwable is rethrown unchanged, including checked ones that invoke() does not
            // declare.
            throw sneakyRethrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        // T is erased, so this cast does nothing at runtime. At the call site T is inferred as
        // RuntimeException, so checked exceptions need no throws clause. The method never returns
        // normally, and its return type only lets callers write throw in front of it.
        throw (T) thrown;
    }
}
