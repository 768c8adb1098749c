package unnamed;

import android.view.ViewGroup;

/**
 * Makes and fills the row holders of one view type of FeatureListAdapter (SettingsFragment puts one
 * per view type in the adapter's binders).
 */
public interface ViewHolderFactory {
    ViewHolder2 create(ViewGroup parent);

    void bind(ViewHolder2 holder, FeatureItem item);
}
