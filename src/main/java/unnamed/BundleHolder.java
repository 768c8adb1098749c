package unnamed;

import androidx.fragment.app.FragmentManager;

/** A screen's AndroidX FragmentManager, as ContextHost.getBundleHolder hands it out. */
public final class BundleHolder {
    public final FragmentManager fragmentManager;

    public BundleHolder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /** Runs the operation on the fragment manager: NavigationOp is a pop of the back stack. */
    public final void navigate(NavigationOp op, boolean allowStateLoss) {
        if (op.id < 0) {
            fragmentManager.popBackStack();
        } else {
            fragmentManager.popBackStack(op.id, op.flags);
        }
    }
}
