/*
 * Works out one target dimension for an ImageView. It uses the layout-parameter size minus
 * extraSpace, or else the requested constraint minus extraSpace. Failing both, a wrap-content view
 * that is not awaiting layout gets the larger screen dimension. That screen value is read once
 * through WindowManager and cached in a static field that every instance shares.
 */
package unnamed;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.ArrayList;

public final class ImageSizeResolver {
    public static Integer screenMaxDimension;
    public ImageView imageView;
    public ArrayList listeners;
    public SizeCallback callback;

    public final int resolveSize(int requestedSizeConstraint, int paramSize, int extraSpace) {
        View layoutParams = this.imageView;
        int newParamSize = paramSize - extraSpace;
        if (newParamSize > 0) {
            return newParamSize;
        }
        int newRequestedSizeConstraint = requestedSizeConstraint - extraSpace;
        if (newRequestedSizeConstraint > 0) {
            return newRequestedSizeConstraint;
        }
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT; e.g. paramSize -2, requested 0 and extraSpace
        // 10 give -12 and -10, so a 1080x2340 screen yields 2340.
        if (layoutParams.isLayoutRequested() || paramSize != -2) {
            return 0;
        }
        Context context = layoutParams.getContext();
        Integer num = screenMaxDimension;
        if (num == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            CamConstants.checkNotNull(windowManager, "Argument must not be null");
            Display defaultDisplay = windowManager.getDefaultDisplay();
            Point point = new Point();
            defaultDisplay.getSize(point);
            Integer maxDimension = Math.max(point.x, point.y);
            screenMaxDimension = maxDimension;
            return maxDimension.intValue();
        }
        return num.intValue();
    }
}
