package unnamed;

import kotlin.Lazy;

/**
 * Three Lazy slots and one CircularBuffer, all starting null.
 */
public final class MultiSlotConfig implements SlotContainer {
    public Lazy firstSlot;
    public Lazy secondSlot;
    public Lazy thirdSlot;
    public CircularBuffer extraSlot;
}
