package unnamed;

/**
 * Posted to a device view: shows the bud info on the view's thread. kind is the role number the
 * callers give (14: bud info).
 */
public final class BudInfoViewTask implements Runnable {
    public final int kind;
    public DeviceView view;
    public BudInfo budInfo;

    public BudInfoViewTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        this.view.showBudInfo(this.budInfo);
    }
}
