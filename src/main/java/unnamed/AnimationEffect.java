/*
 * Plays a view Animation as one effect of a fragment operation and tells the operation when the
 * effect is done. onStart takes one of three paths. It completes at once when the effect is
 * skipped. For operations whose final state is not REMOVED, it starts the animation and completes
 * immediately. For removals, it keeps the view in a view transition and leaves completion to an
 * end listener. onCommit ends that transition, so it is the counterpart expected after a removal
 * animation.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import java.lang.invoke.VarHandle;

public final class AnimationEffect extends ItemListener {

    /**
     * Holds the operation and the animation source; onStart and onCommit both read it and cast its
     * operation to ItemHolder.
     */
    public AnimationInfo transition;

    @Override
    public final void onCommit(ViewGroup container) {
        // getClass() throws on a null container, so it acts as a null check.
        container.getClass();
        ItemHolder operation = (ItemHolder) this.transition.operation;
        View mEffectView = operation.fragment.rootView;
        mEffectView.clearAnimation();
        // Ends the transition begun in onStart, letting the container finally drop the removed
        // view.
        container.endViewTransition(mEffectView);
        operation.completeEffect(this);
        if (BundleHolder.isLoggable(2)) {
            operation.toString();
        }
    }

    @Override
    public final void onStart(ViewGroup container) {
        container.getClass();
        AnimationInfo transitionInfo = this.transition;
        ItemHolder operation = (ItemHolder) transitionInfo.operation;
        if (transitionInfo.shouldSkip()) {
            operation.completeEffect(this);
            return;
        }
        Context context = container.getContext();
        View viewToAnimate = operation.fragment.rootView;
        context.getClass();
        ActionBarHolder animation = transitionInfo.loadAnimation(context);
        // A null animation is passed to throwIllegalState; the return keeps the null value from
        // being used.
        if (animation == null) {
            ThrowingHelper.throwIllegalState("Required value was null.");
            return;
        }
        Animation mAnimation = (Animation) animation.animation;
        if (mAnimation == null) {
            ThrowingHelper.throwIllegalState("Required value was null.");
            return;
        }
        if (operation.finalState != OperationState.REMOVED) {
            viewToAnimate.startAnimation(mAnimation);
            operation.completeEffect(this);
            return;
        }
        // startViewTransition keeps the view drawn while it is removed, until endViewTransition is
        // called in onCommit.
        container.startViewTransition(viewToAnimate);
        EndViewTransitionAnimation fragmentAnim = new EndViewTransitionAnimation(false);
        fragmentAnim.animating = true;
        fragmentAnim.parent = container;
        fragmentAnim.child = viewToAnimate;
        fragmentAnim.addAnimation(mAnimation);
        container.post(fragmentAnim);
        // Orders the field writes before the animation is posted, so readers on that path see them
        // set.
        VarHandle.storeStoreFence();
        AnimationEndListener operationAnimationListener = new AnimationEndListener();
        operationAnimationListener.operation = operation;
        operationAnimationListener.container = container;
        operationAnimationListener.view = viewToAnimate;
        operationAnimationListener.effect = this;
        VarHandle.storeStoreFence();
        fragmentAnim.setAnimationListener(operationAnimationListener);
        viewToAnimate.startAnimation(fragmentAnim);
        if (BundleHolder.isLoggable(2)) {
            operation.toString();
        }
    }
}
