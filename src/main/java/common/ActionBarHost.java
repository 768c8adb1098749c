package common;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

/**
 * An activity's support action bar; every call does nothing while the activity has none.
 */
public final class ActionBarHost {
    private final AppCompatActivity activity;

    public ActionBarHost(AppCompatActivity activity) {
        this.activity = activity;
    }

    private ActionBar bar() {
        return activity.getSupportActionBar();
    }

    public void show() {
        if (bar() != null) {
            bar().show();
        }
    }

    public void hide() {
        if (bar() != null) {
            bar().hide();
        }
    }

    public void setDisplayHomeAsUp(boolean showHomeAsUp) {
        if (bar() != null) {
            bar().setDisplayHomeAsUpEnabled(showHomeAsUp);
        }
    }

    /** Shows the theme's own up arrow. */
    public void applyUpIndicator() {
        if (bar() != null) {
            bar().setHomeAsUpIndicator(null);
        }
    }

    public void setHomeAsUpIndicator(int resId) {
        if (bar() != null) {
            bar().setHomeAsUpIndicator(resId);
        }
    }

    public void setBackgroundDrawable(Drawable drawable) {
        if (bar() != null) {
            bar().setBackgroundDrawable(drawable);
        }
    }

    /** The bar's custom title view, or null when it has none. */
    public View getTitleContainer() {
        return bar() == null ? null : bar().getCustomView();
    }
}
