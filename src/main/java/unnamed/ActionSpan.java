/*
 * A clickable text span whose click depends on kind. Kind 1, set by the Runnable constructor, runs
 * the stored Runnable. Kind 0 only casts target to LinkAnnotationBase and calls getClass() on it.
 */
package unnamed;

import android.text.style.ClickableSpan;
import android.view.View;

public final class ActionSpan extends ClickableSpan {
    public final int kind;
    public Object target;

    public ActionSpan() {
        super();
        kind = 0;
    }

    public ActionSpan(Runnable runnable) {
        super();
        kind = 1;
        target = runnable;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                ((LinkAnnotationBase) target).getClass();
                return;
            default:
                ((Runnable) target).run();
        }
    }
}
