/*
 * Bundles the views of one screen layout into final fields, each set once by the constructor from
 * the argument of the same name, so callers reach every view through this object after it is
 * built.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

/** The view binding of activity_battery_optimization_permission. */
public final class ActivityBatteryOptimizationPermissionBinding {
    /**
     * root, fragmentRootView and rootLayout are all ConstraintLayout and are passed as separate
     * arguments, so nothing here makes them the same view or different ones.
     */
    public final ConstraintLayout root;
    public final ImageButton closeButton;
    public final ImageView deviceImageView;
    public final ConstraintLayout fragmentRootView;
    public final Button guideButton;
    public final TextView guideSubtitle;
    public final TextView guideTitle;
    public final Guideline guideline7;
    public final Guideline guideline8;
    public final ConstraintLayout rootLayout;

    /**
     * Takes the views in field order and stores each unchecked, so a null argument stays null in
     * its field.
     */
    public ActivityBatteryOptimizationPermissionBinding(ConstraintLayout root, ImageButton closeButton,
            ImageView deviceImageView, ConstraintLayout fragmentRootView, Button guideButton,
            TextView guideSubtitle, TextView guideTitle, Guideline guideline7, Guideline guideline8,
            ConstraintLayout rootLayout) {
        this.root = root;
        this.closeButton = closeButton;
        this.deviceImageView = deviceImageView;
        this.fragmentRootView = fragmentRootView;
        this.guideButton = guideButton;
        this.guideSubtitle = guideSubtitle;
        this.guideTitle = guideTitle;
        this.guideline7 = guideline7;
        this.guideline8 = guideline8;
        this.rootLayout = rootLayout;
    }
}
