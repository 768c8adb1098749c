package unnamed;

/**
 * FragmentManager's pop-back-stack operation (its PopBackStackState) as BundleHolder.navigate takes
 * it: pop to the entry id (-1: the top entry) with flags.
 */
public final class NavigationOp {
    public final BundleHolder holder;
    public final int id;
    public final int flags;

    public NavigationOp(BundleHolder holder, int id, int flags) {
        this.holder = holder;
        this.id = id;
        this.flags = flags;
    }
}
