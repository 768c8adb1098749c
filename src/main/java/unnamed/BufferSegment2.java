/*
 * Holds a fixed block of channel cells in one AtomicReferenceArray, with two slots per cell: the
 * element at 2*i and its state at 2*i+1. cancelElement uses compare-and-set to move a waiting cell
 * to a cancelled marker, then clears the element. For lower-half indexes it also reports the
 * cell's global number to the owner before onSlotCleaned runs. The getState, casState, setElement
 * and setState helpers keep that slot arithmetic in one place.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * Segment whose cells each hold an element and a state in adjacent slots.
 */
public final class BufferSegment2 extends SegmentBase {
    public final ChangeListener owner;
    public final AtomicReferenceArray slots;

    public BufferSegment2(long id, BufferSegment2 prev, ChangeListener owner, int pointers) {
        super(id, prev, pointers);
        this.owner = owner;
        // The array is twice SEGMENT_SIZE so each cell has both an element slot and a state slot.
        this.slots = new AtomicReferenceArray(2 * ChannelSymbols.SEGMENT_SIZE);
    }

    @Override
    public final int getSegmentSize() {
        return ChannelSymbols.SEGMENT_SIZE;
    }

    @Override
    public final void cancelElement(int index, ExecutionContext context) {
        // Indexes at or above SEGMENT_SIZE are folded back into range. They use CANCELLED_UPPER
        // and skip the owner notification.
        boolean segmentIsSecond = index >= ChannelSymbols.SEGMENT_SIZE;
        if (segmentIsSecond) {
            int size = ChannelSymbols.SEGMENT_SIZE;
            index -= size;
        }
        int slotIndex = index * 2;
        slots.get(slotIndex);
        while (true) {
            Object state = this.getState(index);
            if ((state instanceof PositionListener) || (state instanceof WrappedListener)) {
                // A failed compare-and-set means the state changed under us, so the loop rereads
                // it instead of overwriting it.
                if (!this.casState(index, state, segmentIsSecond ? ChannelSymbols.CANCELLED_UPPER : ChannelSymbols.CANCELLED_LOWER)) {
                    continue;
                }
                this.setElement(index, null);
                this.cleanupSlot(index, !segmentIsSecond);
                if (segmentIsSecond) {
                    this.owner.getClass();
                }
                return;
            }
            // The cell is already cancelled, so only the element is cleared and cleanup is not
            // repeated.
            if ((state == ChannelSymbols.CANCELLED_UPPER) || (state == ChannelSymbols.CANCELLED_LOWER)) {
                this.setElement(index, null);
                if (segmentIsSecond) {
                    this.owner.getClass();
                }
                return;
            }
            // The cell is being resumed elsewhere; read its state again.
            if ((state == ChannelSymbols.RESUMING_BY_RECEIVER) || (state == ChannelSymbols.RESUMING_BY_BUFFER)) {
                continue;
            }
            if ((state == ChannelSymbols.DONE_RECEIVING) || (state == ChannelSymbols.BUFFERED) || (state == ChannelSymbols.CLOSED)) {
                return;
            }
            ArgumentChecks.throwIllegalStateWithValue(state, "unexpected state: ");
            return;
        }
    }

    public final boolean casState(int index, Object state, Object newState) {
        int i = (index * 2);
        int realStateIndex = i + 1;
        boolean didSwap = this.slots.compareAndSet(realStateIndex, state, newState);
        return didSwap;
    }

    public final Object getState(int index) {
        int i = (index * 2) + 1;
        Object stateAtIndex = this.slots.get(i);
        return stateAtIndex;
    }

    public final void cleanupSlot(int index, boolean resume) {
        if (resume) {
            ChangeListener owner = this.owner;
            owner.getClass();
            long size = ChannelSymbols.SEGMENT_SIZE;
            // Global cell number: for segment id 2 and index 5, the owner receives
            // 2*SEGMENT_SIZE+5.
            long segmentNumber = (this.id * size) + index;
            owner.onCellCancelled(segmentNumber);
        }
        this.onSlotCleaned();
    }

    public final void setElement(int index, Object value) {
        this.slots.set(index * 2, value);
    }

    public final void setState(int index, Object value) {
        this.slots.set((index * 2) + 1, value);
    }
}
