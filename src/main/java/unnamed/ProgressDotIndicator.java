package unnamed;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.tabs.TabLayout;

/**
 * Turns a TabLayout's tabs into progress dots: the selected dot takes enabledColor, the others
 * disabledColor.
 */
public final class ProgressDotIndicator {
    public TabLayout tabLayout;
    public int enabledColor;
    public int disabledColor;
    /** -1 until a dot is selected. */
    public int selectedPosition;

    public static void select(ProgressDotIndicator indicator, int position, boolean animate) {
        View strip = indicator.tabLayout.getChildAt(0);
        if (!(strip instanceof ViewGroup)) {
            return;
        }
        ViewGroup tabStrip = (ViewGroup) strip;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            Drawable dot = tabStrip.getChildAt(i).getBackground();
            if (dot != null) {
                dot.setTint(i == position ? indicator.enabledColor : indicator.disabledColor);
            }
        }
        indicator.selectedPosition = position;
    }
}
