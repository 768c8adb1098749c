package unnamed;

import java.util.ArrayList;

/**
 * The music source picker while sharing in a DJ mode: the source names and the selected index.
 * View type 8 (number chosen here; the first commit's binders are missing).
 */
public final class SharingDjControlItem extends FeatureItem {
    public ArrayList sources;
    public int selectedSource;

    public SharingDjControlItem(FeatureKind kind) {
        super(kind);
    }

    @Override
    public final int getViewType() {
        return 8;
    }
}
