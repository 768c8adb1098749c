/*
 * Drawable.ConstantState with three behaviors, chosen once by the constructor and stored in mode:
 * wrap another ConstantState, hand out one shared drawable, or produce placeholders. Each
 * newDrawable overload and the two query methods switch on mode. Cases not handled here fall back
 * to the ConstantState defaults, which route the themed overload to the resource one and that one
 * to newDrawable().
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableStateWrapper extends Drawable.ConstantState {
    /**
     * 0 wraps a ConstantState, 1 holds a SharedDrawable and 2 holds nothing; wrapped is cast
     * according to mode, so the two must agree.
     */
    public final int mode;
    public Object wrapped;

    public DrawableStateWrapper() {
        mode = 2;
    }

    public DrawableStateWrapper(SharedDrawable wrapped) {
        mode = 1;
        this.wrapped = wrapped;
    }

    public DrawableStateWrapper(Drawable.ConstantState wrapped) {
        super();
        mode = 0;
        this.wrapped = wrapped;
    }

    @Override
    public boolean canApplyTheme() {
        switch (mode) {
            case 0: return ((Drawable.ConstantState) wrapped).canApplyTheme();
            default: return super.canApplyTheme();
        }
    }

    @Override
    public final int getChangingConfigurations() {
        switch (mode) {
            case 0: return ((Drawable.ConstantState) wrapped).getChangingConfigurations();
            default: return 0;
        }
    }

    @Override
    public final Drawable newDrawable() {
        switch (mode) {
            // Returns the same instance on every call, so all users share one drawable and its
            // state.
            case 1: return (SharedDrawable) wrapped;
            case 0: {
                // The inner drawable is given the wrapper's callback, so its invalidation and
                // scheduling requests are reported through the wrapper.
                WrappedDrawable wrapper = new WrappedDrawable(null);
                (wrapper.inner = ((Drawable.ConstantState) wrapped).newDrawable()).setCallback(wrapper.callback);
                return wrapper;
            }
            default: return new PlaceholderDrawable(this);
        }
    }

    @Override
    public Drawable newDrawable(Resources resources) {
        switch (mode) {
            case 0: {
                WrappedDrawable wrapper = new WrappedDrawable(null);
                (wrapper.inner = ((Drawable.ConstantState) wrapped).newDrawable(resources)).setCallback(wrapper.callback);
                return wrapper;
            }
            case 2: return new PlaceholderDrawable(this);
            default: return super.newDrawable(resources);
        }
    }

    @Override
    public Drawable newDrawable(Resources resources, Resources.Theme theme) {
        switch (mode) {
            case 0: {
                WrappedDrawable wrapper = new WrappedDrawable(null);
                (wrapper.inner = ((Drawable.ConstantState) wrapped).newDrawable(resources, theme)).setCallback(wrapper.callback);
                return wrapper;
            }
            default: return super.newDrawable(resources, theme);
        }
    }
}
