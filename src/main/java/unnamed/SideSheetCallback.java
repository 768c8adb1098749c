/*
 * Supplies the edge-dependent geometry and gesture tests of a side sheet to the methods d43
 * declares, each choosing between two mirrored formulas by mode. Many of them read fields of
 * sheet, which the constructor does not set. sheet must therefore be assigned before any of those
 * methods runs.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Side sheet delegate. Mode 0 handles a sheet on the left edge, any other mode a sheet on the right edge.
 */
public final class SideSheetCallback extends d43 {
    public SideSheetBehavior<?> sheet;
    public final int mode;

    public SideSheetCallback(int mode) {
        this.mode = mode;
    }

    // Whether the swipe is mostly horizontal and faster than 500.
    @Override
    public boolean R(float xVelocity, float yVelocity) {
        // Both modes apply the same test.
        switch (mode) {
            case 0:
                return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500.0F;
            default:
                return Math.abs(xVelocity) > Math.abs(yVelocity) && Math.abs(xVelocity) > 500.0F;
        }
    }

    @Override
    public boolean O(float xVelocity) {
        // The velocity that counts is positive for mode 0 and negative otherwise.
        switch (mode) {
            case 0:
                return xVelocity > 0.0F;
            default:
                return xVelocity < 0.0F;
        }
    }

    @Override
    public int D(View child) {
        switch (mode) {
            case 0:
                return child.getRight() + sheet.u;
            default:
                return child.getLeft() - sheet.u;
        }
    }

    @Override
    public int F(CoordinatorLayout parent) {
        switch (mode) {
            case 0:
                return parent.getLeft();
            default:
                return parent.getRight();
        }
    }

    @Override
    public void t0(
        ViewGroup.MarginLayoutParams marginLayoutParams, int offset, int leftOrRightParentEdge) {
        switch (mode) {
            case 0:
                // Mode 0 sets leftMargin to the given parent edge. The other mode sets rightMargin
                // to sheet.s - offset, for example 1000 - 700 = 300. Either change happens only
                // when offset is at most sheet.s.
                if (offset <= sheet.s) {
                    marginLayoutParams.leftMargin = leftOrRightParentEdge;
                }
                break;
            default:
                int offsetToLeftOfParent = sheet.s;
                if (offset <= offsetToLeftOfParent) {
                    marginLayoutParams.rightMargin = offsetToLeftOfParent - offset;
                }
                break;
        }
    }

    @Override
    public boolean l0(View sheet, float xVelocity) {
        switch (mode) {
            case 0:
                float leftEdge = sheet.getLeft();
                // Projects the edge by velocity times sheet.q and checks that the result is more
                // than 0.5 from zero. A left edge of 10 with velocity -100 and q 0.1 gives 0, so
                // the result is false.
                float preSettleLeftEdge = leftEdge + xVelocity * this.sheet.q;
                return Math.abs(preSettleLeftEdge) > 0.5F;
            default:
                float rightEdge = sheet.getRight();
                float preSettleRightEdge = rightEdge + xVelocity * this.sheet.q;
                return Math.abs(preSettleRightEdge) > 0.5F;
        }
    }

    @Override
    public boolean P(View child) {
        switch (mode) {
            case 0:
                // Mode 0 compares the right edge with half of u() - w(), for example 150 for 0 and
                // -300. The other mode compares the left edge with the midpoint of u() and
                // sheet.s, for example 850 for 700 and 1000.
                return child.getRight() < (u() - w()) / 2;
            default:
                int left = child.getLeft();
                int expandRight = u() + sheet.s;
                return left > expandRight / 2;
        }
    }

    @Override
    public int y() {
        switch (mode) {
            case 0:
                return sheet.u;
            default:
                return sheet.s;
        }
    }

    @Override
    public void s0(ViewGroup.MarginLayoutParams marginLayoutParams, int leftOrRightMargin) {
        // s0 writes, and s and f read, the margin on the sheet's own edge: left for mode 0, right
        // otherwise.
        switch (mode) {
            case 0:
                marginLayoutParams.leftMargin = leftOrRightMargin;
                break;
            default:
                marginLayoutParams.rightMargin = leftOrRightMargin;
                break;
        }
    }

    @Override
    public int s(ViewGroup.MarginLayoutParams marginLayoutParams) {
        switch (mode) {
            case 0:
                return marginLayoutParams.leftMargin;
            default:
                return marginLayoutParams.rightMargin;
        }
    }

    @Override
    public int f(ViewGroup.MarginLayoutParams childMarginParams) {
        switch (mode) {
            case 0:
                return childMarginParams.leftMargin;
            default:
                return childMarginParams.rightMargin;
        }
    }

    // Fraction of the way from the collapsed towards the expanded offset.
    @Override
    public float g(int movingEdgeOffset) {
        // Example for mode 0 with w() of -300 and u() of 0: offset -150 gives 0.5. In the other
        // mode, with s of 1000 and u() of 700, offset 850 gives 0.5. Equal bounds make the float
        // division give infinity or NaN.
        switch (mode) {
            case 0:
                float collapsedOffset = w();
                return (movingEdgeOffset - collapsedOffset) / (u() - collapsedOffset);
            default:
                float marginAndSheetWidth = sheet.s;
                return (marginAndSheetWidth - movingEdgeOffset) / (marginAndSheetWidth - u());
        }
    }

    // Expanded offset, never below 0.
    @Override
    public int u() {
        switch (mode) {
            case 0:
                return Math.max(0, sheet.t + sheet.u);
            default:
                return Math.max(0, sheet.s - sheet.r - sheet.u);
        }
    }

    // Collapsed offset.
    @Override
    public int w() {
        switch (mode) {
            case 0:
                return -sheet.r - sheet.u;
            default:
                return sheet.s;
        }
    }

    @Override
    public int A() {
        switch (mode) {
            case 0:
                return -sheet.r;
            default:
                return u();
        }
    }

    @Override
    public int H() {
        switch (mode) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }
}
