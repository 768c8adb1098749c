/*
 * Callback that either moves a side sheet to a stored state or forwards its stored target and
 * value to an mh3 listener, depending on kind.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SheetStateAction implements mm2, x2 {
    public final int kind;
    public Object target;
    public int value;

    public SheetStateAction(final int kind) {
        this.kind = kind;
    }

    /**
     * Assumes target holds a SideSheetBehavior whatever the kind; value is the state passed on.
     */
    @Override
    public boolean c(View view) {
        ((SideSheetBehavior) this.target).w(this.value);
        return true;
    }

    @Override
    public void a(final Object o) {
        switch (this.kind) {
            case 0: {
                // Kind 0 passes only value to q, while every other kind passes both target and
                // value to C.
                final eh3 info = (eh3) this.target;
                final int state = this.value;
                final mh3 listener = (mh3) o;
                final cy4 timeline = info.a;
                listener.q(state);
                return;
            }
            default:
                ((mh3) o).C((pt2) this.target, this.value);
                return;
        }
    }
}
