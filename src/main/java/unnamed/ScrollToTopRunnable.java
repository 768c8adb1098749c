package unnamed;

import android.view.View;

/**
 * Posted view actions. Kind 0 (SettingsSetupCoroutine): the view, the card container of the home
 * screen hidden while its card is rebuilt, is shown again and scrolled back to its top once the
 * pending layout has run.
 */
public final class ScrollToTopRunnable implements Runnable {
    public final int kind;
    public View target;

    public ScrollToTopRunnable(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        target.setVisibility(View.VISIBLE);
        target.scrollTo(0, 0);
    }
}
