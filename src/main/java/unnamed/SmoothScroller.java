/*
 * Animates a RecyclerView scroll toward targetPosition, one frame per onAnimation call, which
 * subtracts the distance just scrolled from the remaining distance. While the target view is
 * unseen, it plans long linear moves along the layout manager's scroll vector. Once the view is
 * found, onTargetFound plans a final decelerating move that snaps it inside the layout manager's
 * padding. One SmoothScrollAction is reused for every planned move and applied to the RecyclerView
 * each frame. The per-scroll fields are cleared only by reset, which also unlinks this scroller
 * from its layout manager.
 */
package unnamed;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.recyclerview.widget.RecyclerView;

public class SmoothScroller {
    /**
     * A single reusable action that starts with position -1 and duration Integer.MIN_VALUE. Each
     * newly planned move overwrites its fields.
     */
    public final SmoothScrollAction action;
    public float millisecondsPerPixel;
    public boolean runningAnimation;
    public RecyclerView recyclerView;
    public final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public final LinearInterpolator linearInterpolator = new LinearInterpolator();
    public boolean hasCalculatedSpeed = false;
    public int remainingDx = 0;
    public int remainingDy = 0;
    public final DisplayMetrics displayMetrics;
    public int targetPosition = -1;
    public LayoutManager layoutManager;
    public boolean started;
    public PointF targetVector;
    public View targetView;

    public SmoothScroller(Context context) {
        SmoothScrollAction smoothScrollAction = new SmoothScrollAction();
        smoothScrollAction.position = -1;
        smoothScrollAction.changed = false;
        smoothScrollAction.dx = 0;
        smoothScrollAction.dy = 0;
        smoothScrollAction.duration = Integer.MIN_VALUE;
        smoothScrollAction.interpolator = null;
        this.action = smoothScrollAction;
        this.displayMetrics = context.getResources().getDisplayMetrics();
    }

    /**
     * Returns how far the span [viewStart, viewEnd] must move relative to [boxStart, boxEnd].
     * Preference -1 aligns the starts, 1 aligns the ends, and 0 makes the smallest move into the
     * box, checking the start first. Example: view 50..150 in box 0..100 with 0 gives a start
     * difference of -50, which is not positive, then an end difference of -50, so the result is
     * -50. Any other preference goes to ThrowingHelper.
     */
    public static int computeScrollAmount(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        int i = boxStart - viewStart;
        if (snapPreference == -1) {
            return i;
        }
        if (snapPreference == 0) {
            if (i > 0) {
                return i;
            }
            int i2 = boxEnd - viewEnd;
            return i2 < 0 ? i2 : 0;
        }
        if (snapPreference == 1) {
            return boxEnd - viewEnd;
        }
        ThrowingHelper.throwIllegalArgumentMessage("snap preference should be one of the constants defined in SmoothScroller, starting with SNAP_");
        return 0;
    }

    public final void onAnimation(int dx, int dy) {
        RecyclerView recyclerView = this.recyclerView;
        if (this.targetPosition == -1 || recyclerView == null) {
            reset();
        }
        // Only the sign of each vector component is passed on, so a vector of (0, 3.5) becomes (0,
        // 1).
        if (this.runningAnimation && this.targetView == null && this.layoutManager != null) {
            PointF pointF = computeScrollVectorForPosition(this.targetPosition);
            if (pointF != null) {
                float f = pointF.x;
                if (f != 0.0f || pointF.y != 0.0f) {
                    recyclerView.d0((int) Math.signum(f), (int) Math.signum(pointF.y), null);
                }
            }
        }
        this.runningAnimation = false;
        View view2 = this.targetView;
        SmoothScrollAction smoothScrollAction = this.action;
        if (view2 != null) {
            this.recyclerView.getClass();
            ViewHolder2 viewHolder2J = RecyclerView.J(view2);
            // A found view counts only while its adapter position still equals targetPosition;
            // otherwise it is dropped and the search goes on. On a match, onTargetFound fills the
            // action, the action is applied and the scroll resets.
            if ((viewHolder2J != null ? viewHolder2J.getAdapterPosition() : -1) == this.targetPosition) {
                View view = this.targetView;
                RecyclerViewState recyclerViewState = recyclerView.m0;
                onTargetFound(view, smoothScrollAction);
                smoothScrollAction.apply(recyclerView);
                reset();
            } else {
                this.targetView = null;
            }
        }
        if (this.started) {
            RecyclerViewState recyclerViewState2 = recyclerView.m0;
            if (this.recyclerView.t.getChildCount() == 0) {
                reset();
            } else {
                int i3 = this.remainingDx;
                int i4 = i3 - dx;
                // The remaining distance drops to 0 once this frame's scroll reaches it or
                // overshoots. Example: remaining 100 with dx 120 gives -20, the product -2000 is
                // not positive, so it becomes 0.
                if (i3 * i4 <= 0) {
                    i4 = 0;
                }
                this.remainingDx = i4;
                int i5 = this.remainingDy;
                int i6 = i5 - dy;
                if (i5 * i6 <= 0) {
                    i6 = 0;
                }
                this.remainingDy = i6;
                // When both axes are used up, a fresh direction is requested. A null or zero
                // vector leaves only the target position in the action and resets the scroll.
                if (i4 == 0 && i6 == 0) {
                    PointF pointF = computeScrollVectorForPosition(this.targetPosition);
                    if (pointF != null && (pointF.x != 0.0f || pointF.y != 0.0f)) {
                        // normalize the direction and scroll far ahead in it until the target view shows up
                        float x = pointF.x;
                        float y = pointF.y;
                        float magnitude = (float) Math.sqrt(y * y + x * x);
                        float normalizedX = pointF.x /= magnitude;
                        float normalizedY = pointF.y /= magnitude;
                        this.targetVector = pointF;
                        // The probe runs 10000 pixels along the unit vector, and the action
                        // overshoots it by 1.2 in distance and duration with a linear
                        // interpolator. Example: vector (0, 1) at 160 dpi gives remainingDy 10000
                        // and action dy 12000. The time is ceil(10000 × 25/160) = 1563 ms, scaled
                        // to 1875.
                        this.remainingDx = (int) (normalizedX * 10000.0f);
                        this.remainingDy = (int) (normalizedY * 10000.0f);
                        int time = calculateTimeForDistance(10000);
                        smoothScrollAction.dx = (int) (this.remainingDx * 1.2f);
                        smoothScrollAction.dy = (int) (this.remainingDy * 1.2f);
                        smoothScrollAction.duration = (int) (time * 1.2f);
                        smoothScrollAction.interpolator = this.linearInterpolator;
                        smoothScrollAction.changed = true;
                    } else {
                        smoothScrollAction.position = this.targetPosition;
                        reset();
                    }
                }
            }
            // runningAnimation is set and postOnAnimation called only when the action holds a
            // target position and this frame did not reset the scroll.
            int i = smoothScrollAction.position >= 0 ? 1 : 0;
            smoothScrollAction.apply(recyclerView);
            if (i != 0 && this.started) {
                this.runningAnimation = true;
                recyclerView.j0.postOnAnimation();
            }
        }
    }

    /**
     * Does nothing unless started. Otherwise it clears every per-scroll field and the
     * RecyclerView's stored target position. It detaches from the layout manager only if that
     * manager still refers to this scroller.
     */
    public final void reset() {
        if (this.started) {
            this.started = false;
            this.remainingDy = 0;
            this.remainingDx = 0;
            this.targetVector = null;
            this.recyclerView.m0.targetPosition = -1;
            this.targetView = null;
            this.targetPosition = -1;
            this.runningAnimation = false;
            LayoutManager layoutManager = this.layoutManager;
            if (layoutManager.smoothScroller == this) {
                layoutManager.smoothScroller = null;
            }
            this.layoutManager = null;
            this.recyclerView = null;
        }
    }

    /**
     * Measures the view's horizontal bounds, widened by decoration insets and margins, against the
     * layout manager's width minus its padding. Returns 0 when there is no layout manager or it
     * cannot scroll horizontally.
     */
    public int calculateDxToSnap(View view, int snapPreference) {
        LayoutManager layoutManager = this.layoutManager;
        if (layoutManager == null || !layoutManager.canScrollHorizontally()) {
            return 0;
        }
        RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
        int left = view.getLeft() - ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.left;
        int i = recyclerLayoutParams.leftMargin;
        int i2 = left - i;
        int right = ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.right + view.getRight();
        int i3 = recyclerLayoutParams.rightMargin;
        return computeScrollAmount(i2, right + i3, this.layoutManager.getPaddingLeft(), this.layoutManager.width - this.layoutManager.getPaddingRight(), snapPreference);
    }

    public int calculateDyToSnap(View view, int snapPreference) {
        LayoutManager layoutManager = this.layoutManager;
        if (layoutManager == null || !layoutManager.canScrollVertically()) {
            return 0;
        }
        RecyclerLayoutParams recyclerLayoutParams = (RecyclerLayoutParams) view.getLayoutParams();
        int top = view.getTop() - ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.top;
        int i = recyclerLayoutParams.topMargin;
        int i2 = top - i;
        int bottom = ((RecyclerLayoutParams) view.getLayoutParams()).decorInsets.bottom + view.getBottom();
        int i3 = recyclerLayoutParams.bottomMargin;
        return computeScrollAmount(i2, bottom + i3, this.layoutManager.getPaddingTop(), this.layoutManager.height - this.layoutManager.getPaddingBottom(), snapPreference);
    }

    public float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        // 25 ms per inch of screen: at 480 dpi this is about 0.052 ms per pixel.
        return 25.0f / displayMetrics.densityDpi;
    }

    public int calculateTimeForDistance(int dx) {
        float fAbs = Math.abs(dx);
        if (!this.hasCalculatedSpeed) {
            this.millisecondsPerPixel = calculateSpeedPerPixel(this.displayMetrics);
            this.hasCalculatedSpeed = true;
        }
        // The speed is computed once and cached. The time is rounded up, so 100 px at 0.052 takes
        // 6 ms.
        return (int) Math.ceil(fAbs * this.millisecondsPerPixel);
    }

    public PointF computeScrollVectorForPosition(int targetPosition) {
        LayoutManager layoutManager = this.layoutManager;
        if (layoutManager instanceof ScrollVectorProvider) {
            return ((ScrollVectorProvider) layoutManager).computeScrollVectorForPosition(targetPosition);
        }
        return null;
    }

    public void onTargetFound(View view, SmoothScrollAction action) {
        PointF pointF = this.targetVector;
        int yDirection = 0;
        int xDirection;
        float x;
        // Each axis snaps by the sign of the last probe vector: right or down aligns the ends,
        // left or up aligns the starts. With no vector, both axes use 0, the smallest move into
        // view.
        if (pointF != null && (x = pointF.x) != 0.0f) {
            xDirection = x > 0.0f ? 1 : -1;
        } else {
            xDirection = 0;
        }
        int iCalculateDxToSnap = calculateDxToSnap(view, xDirection);
        PointF pointF2 = this.targetVector;
        if (pointF2 != null) {
            float y = pointF2.y;
            if (y != 0.0f) {
                yDirection = y > 0.0f ? 1 : -1;
            }
        }
        int iCalculateDyToSnap = calculateDyToSnap(view, yDirection);
        // The time for the straight-line snap distance is divided by 0.3356 and rounded up; for
        // example, 6 ms becomes 18 ms. A zero duration leaves the action untouched.
        int iCeil = (int) Math.ceil(calculateTimeForDistance((int) Math.sqrt((iCalculateDyToSnap * iCalculateDyToSnap) + (iCalculateDxToSnap * iCalculateDxToSnap))) / 0.3356d);
        if (iCeil > 0) {
            action.dx = -iCalculateDxToSnap;
            action.dy = -iCalculateDyToSnap;
            action.duration = iCeil;
            action.interpolator = this.decelerateInterpolator;
            action.changed = true;
        }
    }
}
