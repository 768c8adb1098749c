/*
 * Holds mutable per-chain state tied to one LayoutWidget: the index, widget and orientation flag
 * fixed at construction, plus status flags, a total weight, several boundary widgets, a widget
 * list and two counts that other code fills in.
 */
package unnamed;

import java.util.ArrayList;

public final class ChainInfo {
    public final int index;
    public boolean initialized;
    public boolean resolved;
    public boolean dirty;
    public boolean complete;
    public final LayoutWidget widget;
    public float weight = 0.0f;
    public final boolean vertical;
    public LayoutWidget first;
    public LayoutWidget firstVisible;
    public LayoutWidget last;
    public LayoutWidget head;
    public LayoutWidget start;
    public LayoutWidget end;
    public ArrayList widgets;
    public int chainSize;
    public int secondaryCount;

    public ChainInfo(LayoutWidget layoutWidget, int i, boolean z) {
        this.widget = layoutWidget;
        this.index = i;
        this.vertical = z;
    }
}
