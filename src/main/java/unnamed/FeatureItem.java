package unnamed;

/**
 * A row of the product settings list (ProductSettingsPresenter.items, shown by FeatureListAdapter):
 * the feature it stands for and the adapter view type that binds it.
 */
public abstract class FeatureItem {
    public FeatureKind kind;

    public FeatureItem(FeatureKind kind) {
        this.kind = kind;
    }

    public abstract int getViewType();
}
