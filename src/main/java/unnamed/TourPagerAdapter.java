package unnamed;

import android.database.DataSetObservable;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds one ProductTourFragment per tour. Fragment changes made during one pager update are
 * batched into a single transaction that finishUpdate commits.
 */
public class TourPagerAdapter extends BasePagerAdapter {
    public FragmentTransaction currentTransaction = null;
    public BaseFragment2 currentPrimaryItem = null;
    public final BundleHolder mFragmentManager;
    public boolean mExecutingFinishUpdate;
    public ArrayList mTabs;
    public int tourType;

    public TourPagerAdapter(BundleHolder fm2) {
        this(fm2, 0);
        this.tourType = 0;
        this.mTabs = new ArrayList();
    }

    @Override
    public final void setPrimaryItem(Object object) {
        BaseFragment2 fragment = (BaseFragment2) object;
        // The transaction is opened lazily on the first change of an update.
        if (this.currentTransaction == null) {
            BundleHolder fragmentManager = this.mFragmentManager;
            fragmentManager.getClass();
            this.currentTransaction = new FragmentTransaction(fragmentManager);
        }
        this.currentTransaction.attach(fragment);
        if (fragment != this.currentPrimaryItem) {
            return;
        }
        this.currentPrimaryItem = null;
    }

    @Override
    public final void finishUpdate() {
        FragmentTransaction fragmentTransaction = this.currentTransaction;
        if (fragmentTransaction != null) {
            // Guards against re-entry: a nested finishUpdate during commitNow skips its commit but
            // still drops the transaction. The finally block clears the flag even if commitNow
            // throws.
            if (!this.mExecutingFinishUpdate) {
                try {
                    this.mExecutingFinishUpdate = true;
                    if (fragmentTransaction.addToBackStack) {
                        throw new IllegalStateException("This transaction is already being added to the back stack");
                    }
                    fragmentTransaction.allowOptimization = false;
                    fragmentTransaction.fragmentManager.commitNow(fragmentTransaction, true);
                } finally {
                    this.mExecutingFinishUpdate = false;
                }
            }
            this.currentTransaction = null;
        }
    }

    @Override
    public final void startUpdate(ViewPager viewPager) {
        // A ViewPager without an id (NO_ID, -1) is rejected.
        if (viewPager.getId() != -1) {
            return;
        }
        ExceptionHelper.throwIllegalState("ViewPager with adapter ", this, " requires a view id");
    }

    /**
     * A null or empty list adds nothing. tourType is read per item, so it must be set before this
     * call.
     */
    public void addTours(List list) {
        if (list != null && !list.isEmpty()) {
            for (TabItem next : (List<TabItem>) list) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("tour_model", next);
                bundle.putSerializable("enable_dark_overlay", true);
                int i = this.tourType;
                ProductTourFragment productTourFragment = new ProductTourFragment();
                bundle.putInt("key_type", i);
                productTourFragment.setArguments(bundle);
                this.mTabs.add(productTourFragment);
            }
        }
    }

    /**
     * mTabs is created only by the one-argument constructor, and addTours needs it.
     */
    public TourPagerAdapter(BundleHolder fragmentManager, int i) {
        this.observable = new DataSetObservable();
        this.mFragmentManager = fragmentManager;
    }
}
