/*
 * Node that extends d40 with a second constructor argument of 2, holding timeUs and two child
 * lists: leaves of uy2 and containers of LayoutNode2. findContainer and findLeaf scan their list
 * in insertion order and return the first child whose h equals the id, or null if none does.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Arrays;

public final class LayoutNode2 extends d40 {

    public final long timeUs;
    public final ArrayList leaves;
    public final ArrayList containers;

    public LayoutNode2(long timeUs, int id) {
        super(id, 2);
        this.timeUs = timeUs;
        leaves = new ArrayList();
        containers = new ArrayList();
    }

    public final LayoutNode2 findContainer(int targetId) {
        ArrayList<LayoutNode2> containers = this.containers;
        int length = containers.size();

        // Linear scan; when two children share an id, the one added first is returned.
        for (int index = 0; index < length; index++) {
            Object container = containers.get(index);
            LayoutNode2 viewInfo = (LayoutNode2) container;
            if (viewInfo.h == targetId) {
                return viewInfo;
            }
        }
        return null;
    }

    public final uy2 findLeaf(int targetId) {
        ArrayList<uy2> leaves = this.leaves;
        int length = leaves.size();

        for (int index = 0; index < length; index++) {
            Object leaf = leaves.get(index);
            uy2 viewInfo = (uy2) leaf;
            if (viewInfo.h == targetId) {
                return viewInfo;
            }
        }
        return null;
    }

    @Override
    public final String toString() {
        // Prints the header that d40.f builds from h, followed by both child lists.
        String header1 = d40.f(h);
        return header1 + " leaves: " + Arrays.toString(leaves.toArray()) + " containers: " + Arrays.toString(containers.toArray());
    }
}
