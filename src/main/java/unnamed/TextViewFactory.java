/*
 * Supplies ViewSwitcher children as TextViews styled with SettingsTextBody over the owner's host
 * context. The owner must be set before the switcher asks for views.
 */
package unnamed;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.apple.bnd.R;

public final class TextViewFactory implements ViewSwitcher.ViewFactory {
   public VolumeConfigHeadFragment owner;

   @Override
   public final View makeView() {
      return new TextView(new ContextThemeWrapper(this.owner.getHostContext(), R.style.SettingsTextBody), null, 0);
   }
}
