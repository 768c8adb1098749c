/*
 * Animates a view's outline corner radius between two dimensions read from XML during a scene
 * transition. The constructor reads startRadius and endRadius. createAnimator then builds an
 * ObjectAnimator over cornerRadiusProperty, whose setter clips the view to a new
 * RoundedOutlineProvider for each animated value. The captured values are fixed at 0 and play no
 * part in the animation.
 */
package com.apple.vienna.v4.interaction.presentation.animation;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.transition.Transition;
import android.transition.TransitionValues;
import android.util.AttributeSet;
import android.util.Property;
import android.view.View;
import android.view.ViewGroup;

import unnamed.ResourceIds;
import unnamed.RoundedOutlineProvider;

public class RoundCornersTransition extends Transition {

    /**
     * Both capture methods store their value under this key, and the class-name prefix keeps it
     * apart from other transitions' keys.
     */
    public static final String CORNER_RADIUS_KEY = RoundCornersTransition.class.getName() + ":corner_radius";

    public final float startRadius;
    public final float endRadius;

    /** Reads back 0; each set clips the view to a new rounded outline of the given radius. */
    public final Property<View, Float> cornerRadiusProperty =
            new Property<View, Float>(Float.class, "cornerRadius") {
                @Override
                public Float get(View view) {
                    return 0f;
                }

                @Override
                public void set(View view, Float value) {
                    view.setClipToOutline(true);
                    view.setOutlineProvider(new RoundedOutlineProvider(value));
                }
            };

    public RoundCornersTransition(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 1 of ResourceIds.marginAttrs gives the start radius and index 0 gives the end
        // radius. Either one defaults to 0 when its attribute is absent, and recycle returns the
        // array to its pool.
        TypedArray a = context.obtainStyledAttributes(attrs, ResourceIds.marginAttrs);
        startRadius = a.getDimension(1, 0);
        endRadius = a.getDimension(0, 0);
        a.recycle();
    }

    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        transitionValues.values.put(CORNER_RADIUS_KEY, 0f);
    }

    @Override
    public final void captureEndValues(TransitionValues transitionValues) {
        transitionValues.values.put(CORNER_RADIUS_KEY, 0f);
    }

    @Override
    public final Animator createAnimator(ViewGroup sceneRoot,
                                   TransitionValues startValues, TransitionValues endValues) {
        // A null start or end value means the view is missing from one scene, and returning null
        // skips the animation for that view.
        if (startValues == null || endValues == null) {
            return null;
        }
        View view = endValues.view;
        float[] radii = { startRadius, endRadius };
        // With two explicit values the animator never calls the property getter. For example, a
        // start of 16 and an end of 0 shrinks the outline radius from 16 px to square corners.
        return ObjectAnimator.ofFloat(view, cornerRadiusProperty, radii);
    }
}
