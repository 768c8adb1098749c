/*
 * Mutable selection fields carried on a StateHolderTask built for a parent object; the class adds
 * no logic of its own.
 */
package unnamed;

public final class SelectionState extends StateHolderTask {
    public int selectedIndex;
    public ByteBuffer2 leadingItem;
    public ByteBuffer2 trailingItem;
    public int pendingCount;
    public boolean isLocked;
    public boolean isActive;

    public SelectionState(Object parent) {
        super(parent);
    }
}
