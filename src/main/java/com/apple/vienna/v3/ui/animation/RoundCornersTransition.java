/*
 * Animates a view's corner radius during a framework transition, between two radii read from XML
 * attributes. Both capture methods store the same placeholder under one key. createAnimator then
 * runs an ObjectAnimator over cornerRadiusProperty from the start field to the end field. The
 * property's setter clips the view to a rounded outline on every frame.
 */
package com.apple.vienna.v3.ui.animation;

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

import res.Styleables;

import outline.RoundedOutlineProvider;

public class RoundCornersTransition extends Transition {

    public static final String cornerRadiusKey = RoundCornersTransition.class.getName() + ":corner_radius";

    public float startCornerRadius;
    public float endCornerRadius;

    public RoundCornersTransition(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Index 1 of the styleable array gives the start radius and index 0 the end radius. Either
        // one is 0 when its attribute is absent.
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.ROUND_CORNERS_TRANSITION);
        startCornerRadius = array.getDimension(1, 0f);
        endCornerRadius = array.getDimension(0, 0f);
        // The TypedArray must not be touched after recycle.
        array.recycle();
    }

    @Override
    public final void captureEndValues(TransitionValues transitionValues) {
        // The radius is taken from the fields, so the stored 0 is never read back.
        transitionValues.values.put(cornerRadiusKey, 0f);
    }

    @Override
    public final void captureStartValues(TransitionValues transitionValues) {
        transitionValues.values.put(cornerRadiusKey, 0f);
    }

    @Override
    public final Animator createAnimator(ViewGroup sceneRoot, TransitionValues startValues, TransitionValues endValues) {
        // When the view only appears or only disappears, one side is null and no animator is made.
        if (startValues == null || endValues == null) {
            return null;
        }
        return ObjectAnimator.ofFloat(
                endValues.view, cornerRadiusProperty,
                startCornerRadius, endCornerRadius);
    }

    public final Property<View, Float> cornerRadiusProperty =
        new Property<View, Float>(Float.class, "cornerRadius") {

            // The current radius is not read back from the view.
            @Override
            public final Float get(View view) {
                return 0f;
            }

            @Override
            public final void set(View view, Float value) {
                final Float cornerRadius = (Float)value;

                // Clipping has to be on for the outline to trim the view. Each frame installs a
                // new provider built for that frame's radius.
                view.setClipToOutline(true);
                view.setOutlineProvider(new RoundedOutlineProvider(cornerRadius));
            }
        };
}
