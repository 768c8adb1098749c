package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import android.view.ViewGroup;

import androidx.core.graphics.drawable.DrawableKt;

import com.apple.vienna.v4.interaction.presentation.components.CardLayout;

/**
 * View lookups of the generated view bindings (ViewBindings.findChildViewById: a child of the
 * root with the id, or null) and the card and drawable helpers the screens share.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /**
     * The education card's footer spacer, at the card's bottom (modifier): keeps the system bars'
     * height (barsHeight, in dp) clear under the card's buttons, the last card's as the others'.
     */
    public static void render(boolean isLastCard, float barsHeight, Modifier modifier, long color, Composer composer, int changed) {
        SpacerKt.Spacer(SizeModifiers.height(modifier, barsHeight), composer, 0);
    }

    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup rootViewGroup = (ViewGroup) rootView;
        int childCount = rootViewGroup.getChildCount();
        for (int i = 0; i < childCount; i++) {
            T view = rootViewGroup.getChildAt(i).findViewById(id);
            if (view != null) {
                return view;
            }
        }
        return null;
    }

    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T find(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static View d(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findChild(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findViewById(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    /** Drawable.toBitmap(width, height): each bit of defaults takes the intrinsic width, height, ARGB_8888. */
    public static Bitmap toBitmap(Drawable drawable, int width, int height, int defaults) {
        return DrawableKt.toBitmap(drawable, (defaults & 1) != 0 ? drawable.getIntrinsicWidth() : width,
                (defaults & 2) != 0 ? drawable.getIntrinsicHeight() : height, null);
    }

    /** Keeps the card within the height its parent gives it, once the parent is laid out. */
    public static void updateLayout(CardLayout cardLayout) {
        cardLayout.post(() -> {
            View parent = (View) cardLayout.getParent();
            if (parent != null && parent.getHeight() > 0) {
                cardLayout.setMaxHeight(parent.getHeight());
            }
        });
    }
}
