/*
 * Handles view-drag events for a sheet, casting behavior to the bottom or side sheet class on each
 * call and reading or updating its fields. tryCaptureView decides whether a drag may start, the
 * two clamp methods bound each axis, position changes are passed back to the sheet, and a release
 * picks a target state number from velocity and position and hands it to the sheet. The bottom
 * sheet moves only vertically and the side sheet only horizontally, the fixed axis returning the
 * view's current coordinate. getSheetExtent uses the side sheet only for kind 1 and
 * getCollapsedOffset the bottom sheet only for kind 0; other kinds fall back to the superclass.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.Iterator;
import java.util.Set;

// Drag callback of a bottom sheet (kind 0) or a side sheet (any other kind)
public final class SheetDragCallback extends Coroutines {
    public final int kind;
    public final CoordinatorBehavior behavior;

    public SheetDragCallback(CoordinatorBehavior behavior, int kind) {
        super();
        this.kind = kind;
        this.behavior = behavior;
    }

    /**
     * Kind 1 returns the side sheet's r plus u; kind 0 and any kind above 1 use the superclass
     * value.
     */
    @Override
    public int getSheetExtent(View view) {
        switch (kind) {
            case 1: {
                SideSheetBehavior sheet = (SideSheetBehavior) this.behavior;
                return sheet.r + sheet.u;
            }
            default:
                return super.getSheetExtent(view);
        }
    }

    /**
     * Kind 0 returns b0 when O is set and M otherwise; this is the largest top that
     * clampViewPositionVertical allows.
     */
    @Override
    public int getCollapsedOffset() {
        switch (kind) {
            case 0: {
                BottomSheetBehavior sheet = (BottomSheetBehavior) this.behavior;
                return sheet.O ? sheet.b0 : sheet.M;
            }
            default:
                return super.getCollapsedOffset();
        }
    }

    @Override
    public final void onDragStateChanged(int state) {
        int kind = this.kind;
        CoordinatorBehavior behavior = this.behavior;
        switch (kind) {
            case 0:
                if (state == 1) {
                    BottomSheetBehavior sheet = (BottomSheetBehavior) behavior;
                    if (sheet.Q) {
                        sheet.I(1);
                    }
                }
                return;
            default:
                if (state == 1) {
                    SideSheetBehavior sheet = (SideSheetBehavior) behavior;
                    if (sheet.m) {
                        sheet.x(1);
                    }
                }
                return;
        }
    }

    /**
     * Bottom sheets get the new top through z. Side sheets update the coplanar view's margins from
     * the dragged view's left and right edges, skipping this when the reference is empty or the
     * view has no layout params, and pass left to g.g only when callbacks are registered.
     */
    @Override
    public final void onViewPositionChanged(View view, int left, int top) {
        int kind = this.kind;
        CoordinatorBehavior behavior = this.behavior;
        switch (kind) {
            case 0:
                ((BottomSheetBehavior) behavior).z(top);
                return;
            default: {
                SideSheetBehavior sheet = (SideSheetBehavior) behavior;
                Reference coplanarReference = sheet.w;
                View coplanarView;
                if (coplanarReference != null) {
                    coplanarView = (View) coplanarReference.get();
                } else {
                    coplanarView = null;
                }
                if (coplanarView != null) {
                    ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) coplanarView.getLayoutParams();
                    if (layoutParams != null) {
                        sheet.g.t0(layoutParams, view.getLeft(), view.getRight());
                        coplanarView.setLayoutParams(layoutParams);
                    }
                }
                Set callbacks = sheet.B;
                if (!callbacks.isEmpty()) {
                    sheet.g.g(left);
                    Iterator iterator = callbacks.iterator();
                    if (iterator.hasNext()) {
                        throw InlineHelpers.elementError(iterator);
                    }
                }
                return;
            }
        }
    }

    /**
     * The state starts at 3 and each branch may override it; the final number goes to K for bottom
     * sheets or z for side sheets, always with true.
     */
    @Override
    public final void onViewReleased(View view, float xvel, float yvel) {
        int kind = this.kind;
        int state = 3;
        CoordinatorBehavior behavior = this.behavior;
        switch (kind) {
            case 0: {
                BottomSheetBehavior sheet = (BottomSheetBehavior) behavior;
                // A release with negative y velocity only changes the state when h is unset: a top
                // below K gives 6, otherwise 3 stays.
                if (!(yvel < 0.0f)) {
                    if (sheet.O && sheet.J(view, yvel)) {
                        // With O set and J accepting the release, a mostly vertical yvel above j
                        // gives 5. Otherwise a top past the midpoint of C() and b0 gives 5, and a
                        // top at least as near K as C() gives 6 when h is unset, else 3. Example:
                        // C() 0, b0 1000, top 600 is past 500, so 5.
                        if (!(Math.abs(xvel) < Math.abs(yvel)) || !(yvel > sheet.j)) {
                            int top = view.getTop();
                            int parentHeight = sheet.b0;
                            if (top <= (sheet.C() + parentHeight) / 2) {
                                if (!sheet.h && Math.abs(view.getTop() - sheet.C())
                                        >= Math.abs(view.getTop() - sheet.K)) {
                                    state = 6;
                                }
                            } else {
                                state = 5;
                            }
                        } else {
                            state = 5;
                        }
                    } else if (yvel != 0.0f && !(Math.abs(xvel) > Math.abs(yvel))) {
                        int top;
                        if (!sheet.h && Math.abs((top = view.getTop()) - sheet.K) < Math.abs(top - sheet.M)) {
                            state = 6;
                        } else {
                            state = 4;
                        }
                    } else {
                        int top = view.getTop();
                        if (sheet.h) {
                            if (Math.abs(top - sheet.J) >= Math.abs(top - sheet.M)) {
                                state = 4;
                            }
                        } else {
                            int halfExpandedOffset = sheet.K;
                            if (top < halfExpandedOffset) {
                                if (top >= Math.abs(top - sheet.M)) {
                                    state = 6;
                                }
                            } else if (Math.abs(top - halfExpandedOffset) < Math.abs(top - sheet.M)) {
                                state = 6;
                            } else {
                                state = 4;
                            }
                        }
                    }
                } else if (!sheet.h) {
                    int top = view.getTop();
                    SystemClock.uptimeMillis();
                    if (top > sheet.K) {
                        state = 6;
                    }
                }
                sheet.K(view, state, true);
                return;
            }
            // Side sheet: the state stays 3 when g.O(xvel) holds. Otherwise, if g.l0 accepts the
            // view and velocity, 5 is chosen when g.R or g.P holds. A zero or mostly vertical xvel
            // chooses 5 when left is at least as near g.w() as g.u(), and any other velocity
            // chooses 5.
            default: {
                SideSheetBehavior sheet = (SideSheetBehavior) behavior;
                if (!sheet.g.O(xvel)) {
                    if (sheet.g.l0(view, xvel)) {
                        if (sheet.g.R(xvel, yvel) || sheet.g.P(view)) {
                            state = 5;
                        }
                    } else if (xvel == 0.0f || !(Math.abs(xvel) > Math.abs(yvel))) {
                        int left = view.getLeft();
                        if (Math.abs(left - sheet.g.u()) >= Math.abs(left - sheet.g.w())) {
                            state = 5;
                        }
                    } else {
                        state = 5;
                    }
                }
                sheet.z(view, state, true);
                return;
            }
        }
    }

    /**
     * Kind 0 pins the horizontal position to the current left; side sheets clamp left with the
     * bounds g.A() and g.y().
     */
    @Override
    public final int clampViewPositionHorizontal(View view, int left) {
        switch (kind) {
            case 0:
                return view.getLeft();
            default: {
                SideSheetBehavior sheet = (SideSheetBehavior) this.behavior;
                return RangeUtils.clamp(left, sheet.g.A(), sheet.g.y());
            }
        }
    }

    /**
     * Bottom sheet: no capture while T is 1 or j0 is set. When T is 3 and h0 matches pointerId, a
     * scrolling child in d0 that can still scroll toward its top refuses the drag. Otherwise
     * capture happens only if view is the one held in c0. Side sheet: capture only when n is not 1
     * and view is the one held in v.
     */
    @Override
    public final boolean tryCaptureView(View view, int pointerId) {
        int kind = this.kind;
        boolean captured = true;
        CoordinatorBehavior behavior = this.behavior;
        switch (kind) {
            case 0: {
                BottomSheetBehavior sheet = (BottomSheetBehavior) behavior;
                int state = sheet.T;
                if (state != 1 && !sheet.j0) {
                    if (state == 3 && sheet.h0 == pointerId) {
                        Reference scrollingReference = sheet.d0;
                        View scrollingChild;
                        if (scrollingReference != null) {
                            scrollingChild = (View) scrollingReference.get();
                        } else {
                            scrollingChild = null;
                        }
                        if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                            return false;
                        }
                    }
                    SystemClock.uptimeMillis();
                    Reference viewReference = sheet.c0;
                    if (viewReference != null && viewReference.get() == view) {
                        return captured;
                    }
                }
                return false;
            }
            default: {
                SideSheetBehavior sheet = (SideSheetBehavior) behavior;
                if (sheet.n != 1) {
                    Reference viewReference = sheet.v;
                    if (viewReference != null && viewReference.get() == view) {
                        return captured;
                    }
                }
                return false;
            }
        }
    }

    /**
     * Bottom sheets clamp top between C() and getCollapsedOffset(); every other kind pins top to
     * the view's current value.
     */
    @Override
    public final int clampViewPositionVertical(View view, int top) {
        switch (kind) {
            case 0:
                return RangeUtils.clamp(top, ((BottomSheetBehavior) behavior).C(), getCollapsedOffset());
            default:
                return view.getTop();
        }
    }
}
