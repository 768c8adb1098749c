package unnamed;

/**
 * Kind 0: shows the heart rate sensor state on the device card. Active and in-progress states
 * show the view active or loading; buds not both in the ear show it blocked.
 */
public final class HeartRateStateTask implements Runnable {
    public final int kind;
    public BeatsCardFragment fragment;
    public SealStatus sensorState;
    public boolean outOfEar;
    public boolean colorPresent;

    public HeartRateStateTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        SealStatus state = this.sensorState;
        boolean active = state == SealStatus.ACTIVE || state == SealStatus.ACTIVE_IN_PROGRESS;
        boolean loading = state == SealStatus.ACTIVE_IN_PROGRESS || state == SealStatus.INACTIVE_IN_PROGRESS;
        this.fragment.heartRateView.setTheme(this.colorPresent);
        this.fragment.heartRateView.updateState(active, loading, this.outOfEar || state == SealStatus.BLOCKED);
        this.fragment.setHeartRateVisibility(state == SealStatus.NONE || state == SealStatus.DISABLED ? android.view.View.GONE : android.view.View.VISIBLE);
    }
}
