package unnamed;

/**
 * Three LazyValue slots and one CircularBuffer, all starting null.
 */
public final class MultiSlotConfig implements SlotContainer {
    public LazyValue firstSlot;
    public LazyValue secondSlot;
    public LazyValue thirdSlot;
    public CircularBuffer extraSlot;
}
