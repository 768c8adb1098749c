package unnamed;

import android.view.ViewTreeObserver;
import android.widget.ScrollView;

/**
 * Keeps the settings screen where the user had scrolled when the list is reloaded (TaskRunnable2
 * kind 11): before the next frame it scrolls back to scrollY, moved by how much the list's height
 * changed, and removes itself.
 */
public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public SettingsFragment owner;
    public ScrollView scrollView;
    public int height;
    public int scrollY;

    @Override
    public final boolean onPreDraw() {
        this.scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
        if (this.owner.settingsListener == this) {
            this.owner.settingsListener = null;
        }
        int delta = this.owner.recyclerView.getHeight() - this.height;
        this.scrollView.scrollTo(0, Math.max(0, this.scrollY + delta));
        return true;
    }
}
