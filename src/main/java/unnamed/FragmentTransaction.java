/*
 * Wraps one AndroidX transaction so the screens can chain calls. Each builder returns this
 * wrapper, and commit or commitNow ends the chain. The transaction is begun in the constructor, so
 * a wrapper is good for a single commit.
 */
package unnamed;

import androidx.fragment.app.Fragment;

/** An AndroidX fragment transaction begun on a screen's fragment manager. */
public final class FragmentTransaction {
    private final androidx.fragment.app.FragmentTransaction transaction;

    public FragmentTransaction(BundleHolder holder) {
        this.transaction = holder.fragmentManager.beginTransaction();
    }

    public FragmentTransaction(androidx.fragment.app.FragmentManager fragmentManager) {
        this.transaction = fragmentManager.beginTransaction();
    }

    public final FragmentTransaction addToBackStack(String name) {
        transaction.addToBackStack(name);
        return this;
    }

    public final FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        transaction.replace(containerViewId, fragment, tag);
        return this;
    }

    public final FragmentTransaction setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
        return this;
    }

    /**
     * Runs synchronously. AndroidX rejects commitNow on a transaction that was added to the back
     * stack.
     */
    public final void commitNow() {
        transaction.commitNow();
    }

    /**
     * Schedules the transaction. It returns the back stack entry's id, or a negative number when
     * addToBackStack was not called.
     */
    public final int commit() {
        return transaction.commit();
    }
}
