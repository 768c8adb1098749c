/*
 * Holds the views of a details layout (a constraint layout with a scroll view and title, subtitle
 * and footer texts) and exposes the constraint layout as its root.
 */
package unnamed;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class DetailsViewHolder implements RootViewProvider {
    public ConstraintLayout rootLayout;
    public ScrollView scrollView;
    public TextView titleText;
    public TextView subtitleText;
    public TextView footerText;

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
