/*
 * Abstract tree node holding its children, with subclass-defined accept and merge tests on a
 * TreeEntry and a copy method.
 */
package unnamed;

import java.util.ArrayList;

public abstract class FilterNode {

    public ArrayList children;

    public abstract boolean canAccept(TreeEntry entry);

    public abstract boolean canMerge(TreeEntry entry);

    public abstract FilterNode copy();
}
