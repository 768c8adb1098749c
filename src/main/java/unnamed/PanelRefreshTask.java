package unnamed;

import java.util.TimerTask;

/**
 * Ends a tone row's burst of level changes (kind 2): the next release of the slider sends its
 * level at once again.
 */
public final class PanelRefreshTask extends TimerTask {
    public final int kind;
    public final TonePanel panel;

    public PanelRefreshTask(int kind, TonePanel panel) {
        this.kind = kind;
        this.panel = panel;
    }

    @Override
    public final void run() {
        this.panel.started = false;
    }
}
