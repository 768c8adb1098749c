/*
 * Lays out a scrolling child below a header AppBarLayout inside a CoordinatorLayout.
 * onMeasureChild sizes the child from the space available plus the header's scroll range, and
 * onLayoutChild places it under the header's bottom, then lifts it by the amount getOverlapOffset
 * returns. childBounds and resultBounds are scratch rectangles shared across layouts, and
 * childOffset keeps the last gap between the child's top and the header's bottom. Without a
 * header, measuring returns false and layout goes to the parent's q method with childOffset reset
 * to 0.
 */
package unnamed;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

public abstract class AppBarScrollingBehavior
extends CoordinatorLayoutBehavior {
    /**
     * Reused on each layout rather than allocated per call: childBounds holds the area available
     * to the child, resultBounds the rectangle Gravity.apply produces.
     */
    public Rect childBounds = new Rect();
    public Rect resultBounds = new Rect();
    /**
     * Set by onLayoutChild to the placed top minus the header's bottom, or 0 when no header is
     * found.
     */
    public int childOffset;
    /**
     * Largest upward shift getOverlapOffset may return; 0 makes it return 0 at once.
     */
    public int maxOverlap;

    public AppBarScrollingBehavior() {
    }

    public AppBarScrollingBehavior(int n) {
        super(n);
    }

    /**
     * Scales maxOverlap by f = offset / (totalScrollRange - downNestedPreScrollRange) + 1, then
     * clamps to 0..maxOverlap. Example: range 200, offset -100, maxOverlap 40 gives f 0.5 and a
     * result of 20. A header that is not an AppBarLayout, or fails the range test, leaves f at 0
     * and returns 0.
     */
    public final int getOverlapOffset(View view) {
        if (this.maxOverlap == 0) {
            return 0;
        }
        float f = 0.0f;
        if (view instanceof AppBarLayout) {
            AppBarLayout appBarLayout = (AppBarLayout) view;
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            int downNestedPreScrollRange = appBarLayout.getDownNestedPreScrollRange();
            CoordinatorBehavior coordinatorBehavior = ((CoordinatorLayoutParams) appBarLayout.getLayoutParams()).behavior;
            int offset;
            if (coordinatorBehavior instanceof AppBarLayout.BaseBehavior) {
                offset = ((AppBarLayout.BaseBehavior) coordinatorBehavior).y();
            } else {
                offset = 0;
            }
            if (downNestedPreScrollRange == 0 || totalScrollRange + offset > downNestedPreScrollRange) {
                int range = totalScrollRange - downNestedPreScrollRange;
                // A zero range would make the float division produce infinity or NaN, so f stays 0
                // instead.
                if (range != 0) {
                    f = (float) offset / range + 1.0f;
                }
            }
        }
        int maxOverlap = this.maxOverlap;
        return RangeUtils.clamp((int) (f * maxOverlap), 0, maxOverlap);
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout parent, View view, int widthMeasureSpec, int widthUsed, int heightMeasureSpec) {
        // Only heights of -1 or -2 with a header present are measured here; any other height, or
        // no header, returns false.
        int height = view.getLayoutParams().height;
        if (height == -1 || height == -2) {
            AppBarLayout header = AppBarLayout.ScrollingViewBehavior.z(parent.k(view));
            if (header != null) {
                int size = View.MeasureSpec.getSize(heightMeasureSpec);
                // A zero spec size falls back to the parent's height; otherwise, for a header that
                // fits system windows, the top and bottom insets are added back on.
                if (size > 0) {
                    if (header.getFitsSystemWindows()) {
                        InsetsSnapshot insets = parent.getLastWindowInsets();
                        if (insets != null) {
                            int top = insets.insetTop();
                            size += insets.insetBottom() + top;
                        }
                    }
                } else {
                    size = parent.getHeight();
                }
                // Example: size 1000, scroll range 150, header height 200 gives 950 for ordinary
                // behaviors, while the SearchBar behavior keeps 1150 and translates the child up
                // by 200 instead.
                int measureHeight = header.getTotalScrollRange() + size;
                int headerHeight = header.getMeasuredHeight();
                if (this instanceof SearchBar.ScrollingViewBehavior) {
                    view.setTranslationY(-headerHeight);
                } else {
                    view.setTranslationY(0.0f);
                    measureHeight -= headerHeight;
                }
                parent.r(view, widthMeasureSpec, widthUsed,
                        View.MeasureSpec.makeMeasureSpec(measureHeight, height == -1 ? 1073741824 : Integer.MIN_VALUE));
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onLayoutChild(CoordinatorLayout parent, View view, int layoutDirection) {
        View header = AppBarLayout.ScrollingViewBehavior.z(parent.k(view));
        if (header != null) {
            CoordinatorLayoutParams layoutParams = (CoordinatorLayoutParams) view.getLayoutParams();
            Rect available = this.childBounds;
            int left = parent.getPaddingLeft() + layoutParams.leftMargin;
            int top = header.getBottom() + layoutParams.topMargin;
            int right = parent.getWidth() - parent.getPaddingRight() - layoutParams.rightMargin;
            int height = parent.getHeight();
            // The bottom edge is offset by the header's bottom as well, matching the extra height
            // given in onMeasureChild.
            available.set(left, top, right, header.getBottom() + height - parent.getPaddingBottom() - layoutParams.bottomMargin);
            InsetsSnapshot insets = parent.getLastWindowInsets();
            // Only when the parent fits system windows and the child does not are the left and
            // right insets taken off the available width.
            if (insets != null && parent.getFitsSystemWindows() && !view.getFitsSystemWindows()) {
                int availableLeft = available.left;
                available.left = insets.insetLeft() + availableLeft;
                available.right -= insets.insetRight();
            }
            Rect result = this.resultBounds;
            int gravity = layoutParams.gravity;
            // An unset gravity of 0 is replaced by 8388659, so Gravity.apply always receives a
            // non-zero gravity.
            Gravity.apply(gravity == 0 ? 8388659 : gravity, view.getMeasuredWidth(), view.getMeasuredHeight(), available, result, layoutDirection);
            int overlap = getOverlapOffset(header);
            // The overlap moves the child up over the header, but childOffset below is computed
            // from the unshifted result top.
            view.layout(result.left, result.top - overlap, result.right, result.bottom - overlap);
            this.childOffset = result.top - header.getBottom();
            return;
        }
        parent.q(view, layoutDirection);
        this.childOffset = 0;
    }
}
