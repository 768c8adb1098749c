/*
 * Takes the child out of its parent only when the animation it listens to ends, so the child stays
 * visible while the animation runs.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** Takes an animated view out of its parent once its animation ends. */
public final class RemoveViewListener extends AnimatorListenerAdapter {
    private final ViewGroup parent;
    private final View view;
    public final int kind;

    public RemoveViewListener(ViewGroup parent, View view, int kind) {
        this.parent = parent;
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // Android also calls onAnimationEnd after a cancel, so a cancelled animation removes the
        // view too.
        parent.removeView(view);
    }
}
