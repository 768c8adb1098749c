package unnamed;

/** Runs on the UI thread with a number for the device card. Kind 1 selects the listening mode whose value is intArgument. */
public final class FragmentIntTask implements Runnable {
    public final int kind;
    public BeatsCardFragment target;
    public int intArgument;

    public FragmentIntTask(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        if (this.target.slidingStateLayout != null) {
            this.target.slidingStateLayout.selectStateById(this.intArgument);
        }
    }
}
