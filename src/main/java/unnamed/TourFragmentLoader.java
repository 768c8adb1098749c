/*
 * Pager adapter that turns each tour tab model into a FeatureTourFragment and appends the
 * fragments in list order. Each fragment's arguments hold its model under "tour_model". A null or
 * empty list adds nothing.
 */
package unnamed;

import android.os.Bundle;

import java.util.List;

public final class TourFragmentLoader extends TourPagerAdapter {
   public TourFragmentLoader(androidx.fragment.app.FragmentManager lifecycle) {
      super(lifecycle);
   }

   @Override
   public final void addTours(List toursModel) {
      if (toursModel != null && !toursModel.isEmpty()) {
         for (TabItem tabItem : (List<TabItem>) toursModel) {
            FeatureTourFragment tourFragment = new FeatureTourFragment();
            Bundle bundle = new Bundle();
            bundle.putSerializable("tour_model", tabItem);
            tourFragment.setArguments(bundle);
            this.items.add(tourFragment);
         }
      }

   }
}
