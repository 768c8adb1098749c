package unnamed;

/**
 * Posted to a device view: shows the listening mode on the view's thread. kind is the role number
 * the callers give (1: listening mode).
 */
public final class ListeningModeViewTask implements Runnable {
    public final int kind;
    public DeviceView view;
    public int mode;

    public ListeningModeViewTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        this.view.showListeningMode(this.mode);
    }
}
