package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

import com.apple.vienna.v4.coreutil.model.data.Color;

/** The lifecycle scope of a screen and the drawables and layout steps the screens share. */
public final class ContextDrawables {

    private ContextDrawables() {
    }

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static Drawable getDrawable(Context context, int resId) {
        return AppCompatResources.getDrawable(context, resId);
    }

    /** The product color as an ARGB int; an unparsable hex value throws IllegalArgumentException. */
    public static int validateColor(Color color) {
        return android.graphics.Color.parseColor(color.getColorHex());
    }

    /** The background of a screen in the product's color, or null without a color. */
    public static LayerDrawable createBackground(Context context, Color color) {
        if (color == null) {
            return null;
        }
        return new LayerDrawable(new Drawable[] {new ColorDrawable(validateColor(color))});
    }

    /** Tints the drawable with the primary text color of the context's theme. */
    public static void tintForTheme(Context context, Drawable drawable) {
        TypedArray attributes = context.obtainStyledAttributes(new int[] {android.R.attr.textColorPrimary});
        drawable.setTint(attributes.getColor(0, android.graphics.Color.BLACK));
        attributes.recycle();
    }

    /**
     * Places the view in its ConstraintLayout row: after the previous view (start to end), or at
     * the parent's start when there is none. gravity 1 also centers it vertically.
     */
    public static void constrainAfter(View view, View previous, int gravity) {
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) view.getLayoutParams();
        if (previous == null) {
            params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        } else {
            params.startToEnd = previous.getId();
        }
        if (gravity == 1) {
            params.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        }
        view.setLayoutParams(params);
    }

    /** The space a phone-width dialog leaves at the screen's edges: 16dp on each side. */
    public static int dialogMargin() {
        return (int) (32 * android.content.res.Resources.getSystem().getDisplayMetrics().density);
    }
}
