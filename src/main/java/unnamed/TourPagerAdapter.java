/*
 * Backs a FragmentPagerAdapter with the items list: getItem and getCount read the list directly,
 * and addTours appends pages in list order.
 */
package unnamed;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one ProductTourFragment per tour.
 */
public class TourPagerAdapter extends FragmentPagerAdapter {
    public ArrayList items;
    /**
     * Read when addTours runs, so changing it later leaves the key_type of existing pages as it
     * was.
     */
    public int tourType;

    public TourPagerAdapter(FragmentManager fm2) {
        // Behavior 0 is FragmentPagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT.
        this(fm2, 0);
        this.tourType = 0;
        this.items = new ArrayList();
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to count-1 throws IndexOutOfBoundsException.
        return (Fragment) this.items.get(position);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    public void addTours(List list) {
        // A null or empty list adds nothing. Each TabItem is stored whole as the serializable
        // tour_model, and enable_dark_overlay is always true.
        if (list != null && !list.isEmpty()) {
            for (TabItem next : (List<TabItem>) list) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("tour_model", next);
                bundle.putSerializable("enable_dark_overlay", true);
                int i = this.tourType;
                ProductTourFragment productTourFragment = new ProductTourFragment();
                bundle.putInt("key_type", i);
                productTourFragment.setArguments(bundle);
                this.items.add(productTourFragment);
            }
        }
    }

    /**
     * items is created only by the one-argument constructor, and addTours needs it.
     */
    public TourPagerAdapter(FragmentManager fragmentManager, int behavior) {
        super(fragmentManager, behavior);
    }
}
