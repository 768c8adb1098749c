/*
 * Tour pager fragment that, after the base view setup, routes see_more_button clicks to a
 * ViewClickListener targeting itself. It builds its pager adapter on the parent fragment manager.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.apple.bnd.R;

public class SeeMoreFragment extends ProductTourPagerFragment {


  @Override
  public final void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    final Button seeMoreButton = view.findViewById(R.id.see_more_button);
    // Layouts without the button are skipped.
    if (seeMoreButton != null) {
      ViewClickListener listener = new ViewClickListener(2);
      listener.target = this;
      seeMoreButton.setOnClickListener(listener);
    }
  }


  @Override
  public final TourPagerAdapter createAdapter() {
    return new TourPagerAdapter(this.getParentFragmentManager());
  }

}
