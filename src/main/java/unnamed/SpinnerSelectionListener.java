/*
 * Selection listener that, when a real position is selected, makes the popup's drop-down list show
 * its selection again. It does nothing when the selection is cleared.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

public final class SpinnerSelectionListener implements AdapterView.OnItemSelectedListener {
   public DropdownPopup host;

   @Override
   public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
      // -1 is AdapterView.INVALID_POSITION and is skipped. A popup whose list is still null is
      // also left alone.
      if (position != -1) {
         DropdownListView listView = this.host.dropDownList;
         if (listView != null) {
            listView.setListSelectionHidden(false);
         }
      }

   }

   @Override
   public void onNothingSelected(AdapterView<?> adapterView) {
   }
}
