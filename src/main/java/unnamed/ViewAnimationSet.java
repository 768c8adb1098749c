/*
 * Groups WeakViewAnimator items so they start and cancel together, applying shared settings to
 * each one at start. The running flag turns repeated start or cancel calls into no-ops. Views are
 * held weakly, so items whose view is gone are skipped.
 */
package unnamed;

import android.view.View;
import android.view.animation.Interpolator;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class ViewAnimationSet {
    public final ArrayList items;
    /**
     * -1 means unset; start passes only non-negative values to each animator's setDuration.
     */
    public long startDelay = -1;
    public boolean running;

    public Interpolator interpolator;

    public final AnimatorListenerProxy rootState;

    public AnimationCallback controller;

    /**
     * rootState gets its owner and initial state before publication, and the fence keeps those
     * writes ordered before the reference is stored.
     */
    public ViewAnimationSet() {
        AnimatorListenerProxy rootState = new AnimatorListenerProxy(1);
        rootState.owner = this;
        rootState.started = false;
        rootState.endCount = 0;
        VarHandle.storeStoreFence();
        this.rootState = rootState;
        this.items = new ArrayList();
    }

    public final void cancel() {
        if (!running) {
            return;
        }

        for (WeakViewAnimator animator : (ArrayList<WeakViewAnimator>) items) {
            animator.cancelAnimation();
        }

        running = false;
    }

    public final void start() {
        if (running) {
            return;
        }

        for (WeakViewAnimator animator : (ArrayList<WeakViewAnimator>) this.items) {
            if (startDelay >= 0) {
                animator.setDuration(startDelay);
            }
            if (interpolator != null) {
                View view = (View) animator.viewRef.get();
                if (view != null) {
                    view.animate().setInterpolator(interpolator);
                }
            }
            // The shared rootState listener is attached only when a controller exists.
            if (controller != null) {
                animator.setListener(rootState);
            }
            View view = (View) animator.viewRef.get();
            if (view != null) {
                view.animate().start();
            }
        }

        running = true;
    }
}
