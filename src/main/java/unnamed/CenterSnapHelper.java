/*
 * Finds the laid-out child whose center lies nearest the container's center and scrolls it into
 * exact center. findCenterView picks that child along the scrolling axis.
 * calculateDistanceToFinalSnap measures the child's signed offset on each scrollable axis.
 * snapToTargetExistingView joins the two and hands the offsets to the recycler. Orientation
 * helpers are cached per axis and rebuilt whenever a different layout manager is passed in.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A SnapHelper that centers one view.
 */
public final class CenterSnapHelper extends SnapHelper {
    public RecyclerView recyclerView;
    public AxisOrientationHelper horizontalHelper;
    public AxisOrientationHelper verticalHelper;

    /**
     * Signed offset from container center to child center, with padding and decorations counted.
     * For example, decorated start 100, width 200, start padding 0 and total space 1000 give 200 −
     * 500 = −300, so the child sits 300 px toward the start. Integer division rounds odd sizes
     * down.
     */
    public static int distanceToCenter(View targetView, OrientationHelper helper) {
        int childCenter = helper.getDecoratedStart(targetView)
                + (helper.getDecoratedMeasurement(targetView) / 2);
        int containerCenter = helper.getStartAfterPadding()
                + (helper.getTotalSpace() / 2);

        return childCenter - containerCenter;
    }

    public static View findCenterView(LayoutManager layoutManager, OrientationHelper helper) {

        int childCount = layoutManager.getChildCount();
        if (childCount == 0) {
            return null;
        }

        View closestView = null;
        int containerCenter = helper.getStartAfterPadding()
                + (helper.getTotalSpace() / 2);

        // Starting at Integer.MAX_VALUE lets the first child always win, and the strict comparison
        // below keeps the earliest child on ties.
        int absClosest = Integer.MAX_VALUE;

        for (int i = 0; i < childCount; i++) {
            final View child = layoutManager.getChildAt(i);
            int childCenter = helper.getDecoratedStart(child)
                    + (helper.getDecoratedMeasurement(child) / 2);
            int absDistance = Math.abs(childCenter - containerCenter);

            // if child center is closer than previous closest, set it as closest
            if (absDistance < absClosest) {
                absClosest = absDistance;
                closestView = child;
            }
        }
        return closestView;
    }

    public final int[] calculateDistanceToFinalSnap(LayoutManager layoutManager, View targetView) {
        int[] out = new int[2];
        // An axis the layout cannot scroll contributes 0, so the result never asks for movement
        // along it.
        if (layoutManager.canScrollHorizontally()) {
            out[0] = distanceToCenter(targetView,
                    getHorizontalHelper(layoutManager));
        } else {
            out[0] = 0;
        }

        if (layoutManager.canScrollVertically()) {
            out[1] = distanceToCenter(targetView,
                    getVerticalHelper(layoutManager));
        } else {
            out[1] = 0;
        }
        return out;
    }

    public final OrientationHelper getHorizontalHelper(LayoutManager layoutManager) {
        // A cached helper is reused only while it belongs to the same layout manager; otherwise a
        // new one replaces it.
        if (horizontalHelper == null || horizontalHelper.layoutManager != layoutManager) {
            horizontalHelper = new AxisOrientationHelper(layoutManager, 0);
        }
        return horizontalHelper;
    }

    public final OrientationHelper getVerticalHelper(LayoutManager layoutManager) {
        if (verticalHelper == null || verticalHelper.layoutManager != layoutManager) {
            verticalHelper = new AxisOrientationHelper(layoutManager, 1);
        }
        return verticalHelper;
    }

    /**
     * Keeps the center view centered against the recycler.
     */
    public final void snapToTargetExistingView() {
        // Without a recycler or layout manager there is nothing to measure, so the method returns
        // without scrolling.
        if (recyclerView == null) {
            return;
        }
        LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView;
        // Vertical wins when the layout scrolls both ways. A layout that scrolls neither way, or
        // has no children, yields no snap view, and nothing happens.
        if (layoutManager.canScrollVertically()) {
            snapView = findCenterView(layoutManager, getVerticalHelper(layoutManager));
        } else if (layoutManager.canScrollHorizontally()) {
            snapView = findCenterView(layoutManager, getHorizontalHelper(layoutManager));
        } else {
            snapView = null;
        }
        if (snapView == null) {
            return;
        }
        int[] snapDistance = calculateDistanceToFinalSnap(layoutManager, snapView);
        // An already centered view gives {0, 0} and skips the g0 call.
        if (snapDistance[0] != 0 || snapDistance[1] != 0) {
            recyclerView.g0(snapDistance[0], snapDistance[1], false);
        }
    }
}
