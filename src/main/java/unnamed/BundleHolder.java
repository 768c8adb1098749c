package unnamed;

import androidx.fragment.app.FragmentManager;

/** A screen's AndroidX FragmentManager, as ContextHost.getBundleHolder hands it out. */
public final class BundleHolder {
    public final FragmentManager fragmentManager;

    public BundleHolder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}
