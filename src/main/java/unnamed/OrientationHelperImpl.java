/*
 * Answers axis-neutral layout questions for one axis of a LayoutController, so the same questions
 * work for either direction. The final orientation field picks the axis: 0 means horizontal (left,
 * right, width) and any other value means vertical (top, bottom, height). Each method switches on
 * it and reads one of three things: the controller's size, padding or measure mode; a child view's
 * edges, decoration insets and margins; or a transformed bounding box. offsetChildren is the only
 * method that changes state, shifting children through the controller.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public final class OrientationHelperImpl extends OrientationHelperBase {
    /**
     * Set once in the constructor, so every method gives answers for the same axis for the
     * object's whole life.
     */
    public final int orientation;

    public OrientationHelperImpl(LayoutController layoutController, int i) {
        super(layoutController);
        this.orientation = i;
    }

    /**
     * Outer end edge of a child along the axis: its right (or bottom) edge plus the decoration
     * inset and margin on that side. Example: right 100, inset 4, margin 8 gives 112.
     */
    @Override
    public final int decoratedEnd(View view) {
        switch (this.orientation) {
            case 0:
                ItemLayoutParams horizontalParams = (ItemLayoutParams) view.getLayoutParams();
                ((LayoutController) this.layoutManager).getClass();
                return view.getRight() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.right + ((ViewGroup.MarginLayoutParams) horizontalParams).rightMargin;
            default:
                ItemLayoutParams verticalParams = (ItemLayoutParams) view.getLayoutParams();
                ((LayoutController) this.layoutManager).getClass();
                return view.getBottom() + ((ItemLayoutParams) view.getLayoutParams()).decorInsets.bottom + ((ViewGroup.MarginLayoutParams) verticalParams).bottomMargin;
        }
    }

    /**
     * Space a child takes along the axis: the controller's decorated measured width (or height)
     * plus both margins on that axis. Example: measured 200 with margins 8 and 8 gives 216.
     */
    @Override
    public final int decoratedSize(View view) {
        switch (this.orientation) {
            case 0:
                ItemLayoutParams horizontalParams = (ItemLayoutParams) view.getLayoutParams();
                ((LayoutController) this.layoutManager).getClass();
                return LayoutController.decoratedMeasuredWidth(view) + ((ViewGroup.MarginLayoutParams) horizontalParams).leftMargin + ((ViewGroup.MarginLayoutParams) horizontalParams).rightMargin;
            default:
                ItemLayoutParams verticalParams = (ItemLayoutParams) view.getLayoutParams();
                ((LayoutController) this.layoutManager).getClass();
                return LayoutController.decoratedMeasuredHeight(view) + ((ViewGroup.MarginLayoutParams) verticalParams).topMargin + ((ViewGroup.MarginLayoutParams) verticalParams).bottomMargin;
        }
    }

    /**
     * Same sum as decoratedSize but on the other axis, so orientation 0 reports the height with
     * the top and bottom margins.
     */
    @Override
    public final int decoratedCrossSize(View view) {
        switch (this.orientation) {
            case 0:
                ItemLayoutParams horizontalParams = (ItemLayoutParams) view.getLayoutParams();
                ((LayoutController) this.layoutManager).getClass();
                return LayoutController.decoratedMeasuredHeight(view) + ((ViewGroup.MarginLayoutParams) horizontalParams).topMargin + ((ViewGroup.MarginLayoutParams) horizontalParams).bottomMargin;
            default:
                ItemLayoutParams verticalParams = (ItemLayoutParams) view.getLayoutParams();
                ((LayoutController) this.layoutManager).getClass();
                return LayoutController.decoratedMeasuredWidth(view) + ((ViewGroup.MarginLayoutParams) verticalParams).leftMargin + ((ViewGroup.MarginLayoutParams) verticalParams).rightMargin;
        }
    }

    /**
     * Mirror of decoratedEnd: the left (or top) edge minus the inset and margin on that side.
     * Example: left 20, inset 4, margin 8 gives 8.
     */
    @Override
    public final int decoratedStart(View view) {
        switch (this.orientation) {
            case 0:
                ItemLayoutParams horizontalParams = (ItemLayoutParams) view.getLayoutParams();
                ((LayoutController) this.layoutManager).getClass();
                return (view.getLeft() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.left) - ((ViewGroup.MarginLayoutParams) horizontalParams).leftMargin;
            default:
                ItemLayoutParams verticalParams = (ItemLayoutParams) view.getLayoutParams();
                ((LayoutController) this.layoutManager).getClass();
                return (view.getTop() - ((ItemLayoutParams) view.getLayoutParams()).decorInsets.top) - ((ViewGroup.MarginLayoutParams) verticalParams).topMargin;
        }
    }

    /**
     * Full width or height of the controller, padding included.
     */
    @Override
    public final int size() {
        switch (this.orientation) {
            case 0:
                return ((LayoutController) this.layoutManager).width;
            default:
                return ((LayoutController) this.layoutManager).height;
        }
    }

    /**
     * Last usable coordinate along the axis, found as size minus end padding. Example: width 1080
     * with right padding 16 gives 1064.
     */
    @Override
    public final int endAfterPadding() {
        switch (this.orientation) {
            case 0:
                LayoutController layoutController = (LayoutController) this.layoutManager;
                return layoutController.width - layoutController.paddingRight();
            default:
                LayoutController layoutController2 = (LayoutController) this.layoutManager;
                return layoutController2.height - layoutController2.paddingBottom();
        }
    }

    @Override
    public final int endPadding() {
        switch (this.orientation) {
            case 0:
                return ((LayoutController) this.layoutManager).paddingRight();
            default:
                return ((LayoutController) this.layoutManager).paddingBottom();
        }
    }

    /**
     * Measure mode of this axis; crossMeasureMode below returns the other axis's mode, so the two
     * always differ in source.
     */
    @Override
    public final int measureMode() {
        switch (this.orientation) {
            case 0:
                return ((LayoutController) this.layoutManager).widthMode;
            default:
                return ((LayoutController) this.layoutManager).heightMode;
        }
    }

    @Override
    public final int crossMeasureMode() {
        switch (this.orientation) {
            case 0:
                return ((LayoutController) this.layoutManager).heightMode;
            default:
                return ((LayoutController) this.layoutManager).widthMode;
        }
    }

    @Override
    public final int startPadding() {
        switch (this.orientation) {
            case 0:
                return ((LayoutController) this.layoutManager).paddingLeft();
            default:
                return ((LayoutController) this.layoutManager).paddingTop();
        }
    }

    /**
     * Room between both paddings. Example: width 1080 with left 16 and right 16 gives 1048.
     */
    @Override
    public final int innerSize() {
        switch (this.orientation) {
            case 0:
                LayoutController layoutController = (LayoutController) this.layoutManager;
                return (layoutController.width - layoutController.paddingLeft()) - layoutController.paddingRight();
            default:
                LayoutController layoutController2 = (LayoutController) this.layoutManager;
                return (layoutController2.height - layoutController2.paddingTop()) - layoutController2.paddingBottom();
        }
    }

    /**
     * The controller writes the view's transformed bounding box into the shared tmpRect field, and
     * its right (or bottom) edge is read at once, because every transformed call overwrites that
     * rect.
     */
    @Override
    public final int transformedEnd(View view) {
        switch (this.orientation) {
            case 0:
                ((LayoutController) this.layoutManager).transformedBoundingBox((Rect) this.tmpRect, view);
                return ((Rect) this.tmpRect).right;
            default:
                ((LayoutController) this.layoutManager).transformedBoundingBox((Rect) this.tmpRect, view);
                return ((Rect) this.tmpRect).bottom;
        }
    }

    /**
     * Same steps as transformedEnd, but reads the left (or top) edge of the box.
     */
    @Override
    public final int transformedStart(View view) {
        switch (this.orientation) {
            case 0:
                ((LayoutController) this.layoutManager).transformedBoundingBox((Rect) this.tmpRect, view);
                return ((Rect) this.tmpRect).left;
            default:
                ((LayoutController) this.layoutManager).transformedBoundingBox((Rect) this.tmpRect, view);
                return ((Rect) this.tmpRect).top;
        }
    }

    /**
     * Shifts children by i along this axis only, using the controller's horizontal or vertical
     * offset method.
     */
    @Override
    public final void offsetChildren(int i) {
        switch (this.orientation) {
            case 0:
                ((LayoutController) this.layoutManager).offsetHorizontally(i);
                return;
            default:
                ((LayoutController) this.layoutManager).offsetVertically(i);
                return;
        }
    }
}
