/*
 * Drag callback that lets a SwipeDismissBehavior move a view horizontally only, fading it with
 * distance. On release it either settles the view back or slides it one width off to a side and
 * dismisses it. onCaptured records the pointer and the starting left edge that the other methods
 * measure from, and onReleased clears the pointer so a new drag can be captured.
 */
package unnamed;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissDragCallback extends Coroutines {
	
	public SwipeDismissBehavior swipeBehavior;
	public int activePointerId;
	public int originalLeft;

	@Override
	public final int dragRange(View child) {
		return child.getWidth();
	}

	@Override
	public final void onCaptured(View capturedChild, int activePointerId) {
		final SwipeDismissBehavior swipeDismissBehavior = swipeBehavior;
		this.activePointerId = activePointerId;
		// originalLeft is the reference for the fade, the half-width threshold, the clamp range
		// and both settle targets.
		originalLeft = capturedChild.getLeft();
		final ViewParent parent = capturedChild.getParent();
		if (parent != null) {
			// The flag is true only while the parent call runs.
			swipeDismissBehavior.requestingDisallowInterceptTouchEvent = true;
			parent.requestDisallowInterceptTouchEvent(true);
			swipeDismissBehavior.requestingDisallowInterceptTouchEvent = false;
		}
	}

	@Override
	public final void onStateChanged(int state) {
		final var holder = swipeBehavior.listener;
		if (holder != null) {
			final var contentView = ((ClickCallback) holder.state).managerCallback;
			// Drag states: 0 (idle) restores the timeout, while 1 (dragging) and 2 (settling)
			// pause it.
			switch (state) {
				case 0: {
					TransitionContext.getInstance().restoreTimeout(contentView);
					break;
				}
				case 1: 
				case 2: {
					TransitionContext.getInstance().pauseTimeout(contentView);
				}
			}
		}
	}

	@Override
	public final void onPositionChanged(View child, int left, int top) {
		final float width = child.getWidth();
		final SwipeDismissBehavior swipeBehavior = this.swipeBehavior;
		final float startDistance = width * swipeBehavior.alphaStartSwipeDistance;
		final float endDistance = child.getWidth() * swipeBehavior.alphaEndSwipeDistance;
		final float distance = Math.abs(left - originalLeft);
		if (distance <= startDistance) {
			child.setAlpha(1.0F);
		} else if (distance >= endDistance) {
			child.setAlpha(0.0F);
		} else {
			// Example: width 200 with alpha distances 0.1 and 0.6 gives 20 and 120; a drag of 70
			// pixels gives 1 - 50/100 = 0.5.
			final float alpha = 1.0F - (distance - startDistance) / (endDistance - startDistance);
			child.setAlpha(Math.min(Math.max(0.0F, alpha), 1.0F));
		}
	}

	@Override
	public final void onReleased(View child, float xvel, float yvel) {
		activePointerId = -1;
		final int childWidth = child.getWidth();
		final SwipeDismissBehavior swipeBehavior = this.swipeBehavior;
		boolean dismiss = false;
		int targetLeft;
		// Either settles back to the original position or flings the view off in the swipe direction
		settle: {
			if (xvel != 0.0F) {
				final boolean rtl = child.getLayoutDirection() == 1;
				final int direction = swipeBehavior.swipeDirection;
				// A fling always dismisses for direction 2. For direction 0 it must point right in
				// LTR or left in RTL, and for direction 1 the opposite way; any other fling
				// returns the view.
				if (direction != 2 && (direction == 0 ? rtl ? !(xvel < 0.0F) : !(xvel > 0.0F)
						: direction != 1 || (rtl ? !(xvel > 0.0F) : !(xvel < 0.0F)))) {
					targetLeft = originalLeft;
					break settle;
				}
			} else {
				final int distance = child.getLeft() - originalLeft;
				// Without velocity the view must be dragged at least half its width: width 300
				// needs 150 pixels either way.
				final int threshold = Math.round(child.getWidth() * 0.5F);
				if (Math.abs(distance) < threshold) {
					targetLeft = originalLeft;
					break settle;
				}
			}

			// A leftward fling goes one width left; otherwise the side depends on where the view
			// now sits, going right when it is at or past originalLeft.
			if (!(xvel < 0.0F)) {
				final int left = child.getLeft();
				final int startLeft = originalLeft;
				if (left >= startLeft) {
					targetLeft = startLeft + childWidth;
				} else {
					targetLeft = originalLeft - childWidth;
				}
			} else {
				targetLeft = originalLeft - childWidth;
			}

			dismiss = true;
		}

		// settleCapturedViewAt returns true while the slide still has to animate, so a runnable
		// posted for the next frame continues it, carrying the dismiss flag; otherwise a dismissed
		// view is hidden at once.
		if (swipeBehavior.viewDragHelper.settleCapturedViewAt(targetLeft, child.getTop())) {
			final SwitchRunnable runner = new SwitchRunnable(1);
			runner.owner = swipeBehavior;
			runner.view = child;
			runner.flag = dismiss;
			child.postOnAnimation(runner);
			return;
		}
		if (dismiss) {
			final var listener = swipeBehavior.listener;
			if (listener != null) {
				listener.hideView(child);
			}
		}
	}

	@Override
	public final int clampHorizontal(View child, int left) {
		final boolean rtl = child.getLayoutDirection() == 1;

		final int direction = swipeBehavior.swipeDirection;
		int minLeft;
		int maxLeft;
		// Example: direction 0 in LTR with originalLeft 0 and width 300 clamps left to 0..300,
		// while direction 2 allows -300..300.
		if (direction == 0) {
			minLeft = originalLeft;
			if (rtl) {
				minLeft -= child.getWidth();
				maxLeft = originalLeft;
			} else {
				maxLeft = child.getWidth() + minLeft;
			}
		} else {
			minLeft = originalLeft;
			if (direction == 1) {
				if (rtl) {
					maxLeft = child.getWidth() + minLeft;
				} else {
					minLeft -= child.getWidth();
					maxLeft = originalLeft;
				}
			} else {
				minLeft -= child.getWidth();
				maxLeft = originalLeft + child.getWidth();
			}
		}

		return Math.min(Math.max(minLeft, left), maxLeft);
	}

	@Override
	public final boolean canCapture(View child, int pointerId) {
		final int activePointerId = this.activePointerId;
		// Capture is allowed only when no pointer is active or it is the same pointer, and only if
		// the behavior lets this view be dismissed.
		return (activePointerId == -1 || activePointerId == pointerId) && swipeBehavior.canSwipeDismissView(child);
	}

	@Override
	public final int clampVertical(View child, int top) {
		// Returning the current top pins the view vertically.
		return child.getTop();
	}
}
