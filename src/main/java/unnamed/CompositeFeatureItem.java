/*
 * Feature item holding a list of child items, reported with view type 11.
 */
package unnamed;

import java.util.List;

public final class CompositeFeatureItem extends FeatureItem {
    public final List items;

    public CompositeFeatureItem(FeatureKind featureKind, List list) {
        super(featureKind);
        // Both arguments must be non-null, because getClass throws NullPointerException on null.
        // featureKind is checked only after the superclass constructor has received it.
        featureKind.getClass();
        list.getClass();
        this.items = list;
    }

    @Override
    public final int getViewType() {
        return 11;
    }
}
