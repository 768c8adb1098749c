/*
 * Plain mutable holder with no behavior; other code reads and writes its four fields directly.
 */
package unnamed;

import java.util.ArrayList;

public final class SlotBuffer {
    public long stamp;
    public int count;
    public RandomPermutation head;
    public ArrayList items;
}
