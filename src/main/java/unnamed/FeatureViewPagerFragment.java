/*
 * Product-tour pager fragment that supplies a TourFragmentLoader as its adapter and inflates a
 * split layout on wide screens, otherwise the single layout.
 */
package unnamed;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.apple.bnd.R;

public class FeatureViewPagerFragment extends ProductTourPagerFragment {
    @Override
    public final TourPagerAdapter createAdapter() {
        return new TourFragmentLoader(getChildFragmentManager());
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, android.os.Bundle savedInstanceState) {
        Configuration config = this.requireContext().getResources().getConfiguration();
        int layout;
        // Split needs a width of at least 600dp plus either landscape (orientation 2) or a
        // width/height ratio above 0.7: 600x800 portrait gives 0.75 and splits, 600x900 gives 0.67
        // and stays single.
        if (config.screenWidthDp >= 600 && (config.orientation == 2 || (float) config.screenWidthDp / (float) config.screenHeightDp > 0.7F)) {
            layout = R.layout.fragment_feature_view_pager_split;
        } else {
            layout = R.layout.fragment_feature_view_pager;
        }
        return inflater.inflate(layout, container, false);
    }
}
