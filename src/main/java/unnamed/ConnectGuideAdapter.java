package unnamed;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The connect guide's pager: one ProductTourFragment2 per guide page.
 */
public final class ConnectGuideAdapter extends TourPagerAdapter {
    /** True when Bluetooth was never requested, so the guide ends by sending the user to settings. */
    public boolean shouldGoToSettings;

    public ConnectGuideAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public final void addTours(List pages) {
        if (pages != null && !pages.isEmpty()) {
            for (TabItem page : (List<TabItem>) pages) {
                ProductTourFragment2 pageFragment = new ProductTourFragment2();
                Bundle bundle = new Bundle();
                bundle.putSerializable("tour_model", page);
                bundle.putBoolean("SHOULD_GO_TO_SETTINGS", shouldGoToSettings);
                pageFragment.setArguments(bundle);
                this.items.add(pageFragment);
            }
        }
    }
}
