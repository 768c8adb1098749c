package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.apple.bnd.R;

public class SeeMoreFragment extends ProductTourPagerFragment {


  /**
   * The layout may lack the button. The listener is attached only when the button exists.
   */
  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final Button seeMoreButton = view.findViewById(R.id.see_more_button);
    if (seeMoreButton != null) {
      // Opens the selected page's link, as ViewClickListener kind 2 does; no selected tab or a
      // position past the pages opens nothing.
      seeMoreButton.setOnClickListener(v -> {
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        if (selectedTabPosition >= 0 && selectedTabPosition < items.size()) {
          TabItem tabItem = items.get(selectedTabPosition);
          startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(tabItem.url)));
        }
      });
    }
  }


  /**
   * The adapter is built on getHostManager rather than a child manager.
   */
  @Override
  public final TourPagerAdapter createAdapter() {
    return new TourPagerAdapter(this.getParentFragmentManager());
  }

}
