package unnamed;

/**
 * One state of a SlidingStateLayout (a listening mode): its title, its icon (also the icon view's
 * id), the value the device reports for it, and the id of the view that shows it.
 */
public final class SlidingStateItem {
    public final String titleResId;
    public final int resId;
    public final int mode;
    public int id;

    public SlidingStateItem(String titleResId, int resId, int stateId) {
        this.titleResId = titleResId;
        this.resId = resId;
        this.mode = stateId;
    }
}
