package unnamed;

/** Kind 6: the device card's refresh when the device manager reports a change to the device. */
public final class FragmentCallback implements Runnable {
    public final int kind;
    public BeatsCardFragment target;

    public FragmentCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        this.target.presenter.refresh();
    }
}
