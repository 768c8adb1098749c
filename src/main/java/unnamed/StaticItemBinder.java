package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.apple.bnd.R;

/** The row factory of the music source while sharing in a DJ mode (SharingDjControlItem): shown only. */
public final class StaticItemBinder implements ViewHolderFactory {
    @Override
    public final ViewHolder2 create(ViewGroup parent) {
        return new ViewHolder2(LayoutInflater.from(parent.getContext()).inflate(R.layout.settings_item_group, parent, false));
    }

    @Override
    public final void bind(ViewHolder2 holder, FeatureItem featureItem) {
        SharingDjControlItem item = (SharingDjControlItem) featureItem;
        ViewTypeBinder.bindSources(holder.itemView, item.sources, item.selectedSource);
    }
}
