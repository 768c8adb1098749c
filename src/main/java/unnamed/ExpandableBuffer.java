/*
 * Forwards an int to StateHolderTask; the SlotReader constructor ignores its argument and passes
 * 2.
 */
package unnamed;

public final class ExpandableBuffer extends StateHolderTask {
    public ExpandableBuffer(SlotReader view) {
        super(2);
    }

    public ExpandableBuffer(int i) {
        super(i);
    }
}
