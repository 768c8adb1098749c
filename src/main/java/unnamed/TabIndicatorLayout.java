/*
 * A LinearLayout that holds a TabLayout's tab views and paints the drawable found in tabLayout.u
 * behind them. The drawable's left and right edges come from one of three places:
 * moveIndicatorToTab jumps it to a tab, setIndicatorOffset places it between two views, and
 * animateToTab drives a TabAnimationListener with a ValueAnimator. draw then sets its top and
 * bottom from tabLayout.H. tabLayout.g records the index the drawable was last sent to, and
 * onLayout uses it to place the drawable again after each layout pass.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.tabs.TabLayout;

public final class TabIndicatorLayout extends LinearLayout {
    public final TabLayout tabLayout;
    public ValueAnimator indicatorAnimator;
    public static final int DEFAULT_INDEX = 0;

    public TabIndicatorLayout(TabLayout parentTabLayout, Context context) {
        super(context);
        tabLayout = parentTabLayout;
        // A LinearLayout skips its own drawing by default. Clearing that flag makes the overridden
        // draw() run.
        setWillNotDraw(false);
    }

    public final void moveIndicatorToTab(int index) {
        TabLayout tabLayout = this.tabLayout;
        // Returns early when tabLayout.d0 is nonzero and the bounds are not the -1/-1 state that
        // setIndicatorOffset leaves. In the -1/-1 state the drawable is always placed again.
        if (tabLayout.d0 != 0 && (tabLayout.getTabSelectedIndicator().getBounds().left != -1 || tabLayout.getTabSelectedIndicator().getBounds().right != -1)) {
            return;
        }
        View tabView = getChildAt(index);
        Drawable indicator = tabLayout.u;
        RectF targetCorner = TabIndicatorHelper.getTabRect(tabLayout, tabView);
        // Only the horizontal edges come from the tab rectangle. The top and bottom are kept,
        // because draw() sets them.
        indicator.setBounds((int) targetCorner.left, indicator.getBounds().top, (int) targetCorner.right, indicator.getBounds().bottom);
        tabLayout.g = index;
    }

    public final void setIndicatorHeight(int height) {
        TabLayout tabLayout = this.tabLayout;
        Drawable drawable = tabLayout.u;
        Rect rect = drawable.getBounds();
        // The height is stored as bottom with top 0. draw() later reads it back through
        // getBounds().height().
        drawable.setBounds(rect.left, 0, rect.right, height);
        requestLayout();
    }

    public final void setIndicatorOffset(View startView, View endView, float offset) {
        TabLayout tabLayout = this.tabLayout;
        // When there is no start view, or it has not been laid out yet (width 0), left and right
        // become -1. That gives the drawable zero width, so draw() skips it.
        if (startView != null && startView.getWidth() > 0) {
            TabIndicatorHelper helper = tabLayout.O;
            Drawable indicator = tabLayout.u;
            helper.setIndicatorBounds(tabLayout, startView, endView, offset, indicator);
        } else {
            Drawable indicator2 = tabLayout.u;
            Rect rect = indicator2.getBounds();
            indicator2.setBounds(-1, rect.top, -1, tabLayout.u.getBounds().bottom);
        }
        postInvalidateOnAnimation();
    }

    public final void animateToTab(int index, int duration, boolean animate) {
        TabLayout tabLayout = this.tabLayout;
        if (tabLayout.g == index) {
            return;
        }
        View currentTabView = getChildAt(tabLayout.getSelectedTabPosition());
        View targetTabView = getChildAt(index);
        // If the target child does not exist, the drawable snaps to the currently selected tab
        // instead.
        if (targetTabView == null) {
            moveIndicatorToTab(tabLayout.getSelectedTabPosition());
            return;
        }
        tabLayout.g = index;
        TabAnimationListener listener = new TabAnimationListener();
        listener.owner = this;
        listener.startView = currentTabView;
        listener.endView = targetTabView;
        if (animate) {
            ValueAnimator animator = new ValueAnimator();
            this.indicatorAnimator = animator;
            animator.setInterpolator(tabLayout.P);
            animator.setDuration(duration);
            animator.setFloatValues(0.0f, 1.0f);
            animator.addUpdateListener(listener);
            animator.start();
            return;
        }
        // This path reuses the existing animator and only swaps its listener, so the animation
        // keeps its timing and heads for the new target. indicatorAnimator must already exist
        // here; onLayout takes this path only while it is running.
        this.indicatorAnimator.removeAllUpdateListeners();
        this.indicatorAnimator.addUpdateListener(listener);
    }

    @Override public final void draw(Canvas canvas) {
        TabLayout tabLayout = this.tabLayout;
        int indicatorHeight = tabLayout.u.getBounds().height();
        // A negative bounds height (bottom above top) falls back to the drawable's intrinsic
        // height.
        if (indicatorHeight < 0) {
            indicatorHeight = tabLayout.u.getIntrinsicHeight();
        }
        int top = 0;
        int bottom = 0;
        // Mode 0 places the drawable at the bottom, 1 centers it, 2 places it at the top and 3
        // fills the full height. Any other value leaves top and bottom at 0. For example, with
        // mode 1, height 48 and a 4 px drawable, top is 22 and bottom is 26.
        int mode = tabLayout.H;
        if (mode != 0) {
            if (mode == 1) {
                top = (getHeight() - indicatorHeight) / 2;
                bottom = (getHeight() + indicatorHeight) / 2;
            } else if (mode != 2) {
                if (mode == 3) {
                    top = 0;
                    bottom = getHeight();
                }
            } else {
                top = 0;
                bottom = indicatorHeight;
            }
        } else {
            top = getHeight() - indicatorHeight;
            bottom = getHeight();
        }
        // Zero or negative widths, including the -1/-1 state, are not drawn.
        if (tabLayout.u.getBounds().width() > 0) {
            Rect bounds = tabLayout.u.getBounds();
            tabLayout.u.setBounds(bounds.left, top, bounds.right, bottom);
            tabLayout.u.draw(canvas);
        }
        // The children are drawn after the drawable, so the tabs paint over it.
        super.draw(canvas);
    }

    @Override public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        ValueAnimator animator = this.indicatorAnimator;
        TabLayout tabLayout = this.tabLayout;
        // A layout pass during a running animation retargets it to the selected tab without
        // restarting it. The duration of -1 goes unused when animate is false.
        if (animator != null && animator.isRunning()) {
            animateToTab(tabLayout.getSelectedTabPosition(), -1, false);
        } else {
            // A value of -1 in tabLayout.g is replaced by the selected position before the
            // drawable is placed.
            if (tabLayout.g == -1) {
                tabLayout.g = tabLayout.getSelectedTabPosition();
            }
            moveIndicatorToTab(tabLayout.g);
        }
    }

    @Override public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // 1073741824 is View.MeasureSpec.EXACTLY, so tab widths are only adjusted when the width
        // is fixed.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824) {
            TabLayout tabLayout = this.tabLayout;
            if (tabLayout.F == 1 || tabLayout.I == 2) {
                boolean remeasure = true;
                int childCount = getChildCount();
                int unitValue = 0;
                for (int i = 0; i < childCount; i++) {
                    View child = getChildAt(i);
                    // 0 is View.VISIBLE, so only visible tabs count toward the widest width.
                    if (child.getVisibility() == 0) {
                        unitValue = Math.max(unitValue, child.getMeasuredWidth());
                    }
                }
                int maxWidth;
                if (unitValue > 0) {
                    maxWidth = (int) ButtonModeUtils.dpToPx(getContext(), 16);
                    // Checks that equal-width tabs fit inside a 16 dp margin on each side. For
                    // example, at density 2 the margin is 32 px; 4 tabs at 90 px need 360, but a
                    // 400 px width leaves only 336, so the else branch runs.
                    if (childCount * unitValue <= getMeasuredWidth() - maxWidth * 2) {
                        remeasure = false;
                        for (int i = 0; i < childCount; i++) {
                            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getChildAt(i).getLayoutParams();
                            // The flag is set only when a parameter actually changes, so an
                            // unchanged layout is not measured a second time.
                            if (lp.width != unitValue || lp.weight != 0.0f) {
                                lp.width = unitValue;
                                lp.weight = 0.0f;
                                remeasure = true;
                            }
                        }
                    } else {
                        // If the tabs do not fit, 0 is written to tabLayout.F and
                        // tabLayout.j(false) is called. remeasure stays true, so the children are
                        // measured again.
                        tabLayout.F = 0;
                        tabLayout.j(false);
                    }
                    if (remeasure) {
                        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                    }
                }
            }
        }
    }
}
