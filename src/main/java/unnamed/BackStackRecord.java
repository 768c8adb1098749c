package unnamed;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

/**
 * A fragment transaction under the name the connect guide's callers use; it hands on to the
 * FragmentManager's own transaction.
 */
public final class BackStackRecord {
    public final FragmentTransaction transaction;

    public BackStackRecord(FragmentManager manager) {
        transaction = manager.beginTransaction();
    }

    public void setCustomAnimations(int enter, int exit, int popEnter, int popExit) {
        transaction.setCustomAnimations(enter, exit, popEnter, popExit);
    }

    /** Op 1 is an add. */
    public void doAddOp(int containerViewId, Fragment fragment, String tag, int op) {
        transaction.add(containerViewId, fragment, tag);
    }

    public void j(int containerViewId, Fragment fragment, String tag, int op) {
        doAddOp(containerViewId, fragment, tag, op);
    }

    public void addToBackStack(String name) {
        transaction.addToBackStack(name);
    }

    /** Commits the transaction. */
    public int f() {
        return transaction.commit();
    }
}
