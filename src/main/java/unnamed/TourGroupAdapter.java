package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * Back pager of the parallel tour: one page per group of tour pages (pages in a row that share a
 * background), showing the group's background.
 */
public final class TourGroupAdapter extends TourPagerAdapter {
    public TourGroupAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final void addTours(List groups) {
        if (groups != null && !groups.isEmpty()) {
            for (TabItem group : (List<TabItem>) groups) {
                FeatureTourFragment groupFragment = new FeatureTourFragment();
                Bundle bundle = new Bundle();
                bundle.putSerializable("tour_model", group);
                groupFragment.setArguments(bundle);
                this.items.add(groupFragment);
            }
        }
    }
}
