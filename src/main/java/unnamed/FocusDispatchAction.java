/*
 * Handles two kinds of request against a view, chosen by mode. Mode 0 takes a focus direction and
 * first offers it to the owner view for the active focus target. If there is no target, the target
 * is detached, or the owner view does not handle the move, it runs a focus search from the
 * embedded view's focus rectangle. Any other mode runs a Function0 at once when already on the
 * looper of the view's handler, and otherwise posts it to that handler.
 */
package unnamed;

import kotlin.jvm.internal.Ref;

import android.os.Handler;
import android.os.Looper;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Mode 0 moves focus in the given direction. Any other mode runs a Function0 on the view's
 * handler thread.
 */
public final class FocusDispatchAction extends LambdaBase implements Function1 {

    public final int mode;
    public final ComposeScopeRef view;

    public FocusDispatchAction(ComposeScopeRef view, int mode) {
        super((int) 1);
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.mode) {
            case 0:
                // The unwrapped int direction is passed unchanged to both the direct move and the
                // search.
                int focusDirection = ((FocusDirectionValue) obj).value;
                FocusHandler focusHandler = (FocusHandler) this.view.getFocusOwner();
                ComposeScopeRef ownerView = (ComposeScopeRef) focusHandler.ownerView;
                FocusTarget activeTarget = focusHandler.getActiveFocusTarget();
                if (activeTarget == null || !activeTarget.attached || !ownerView.handleFocusInDirection(focusDirection)) {
                    // Mutable holder shared with FocusCallback so the search callback can record
                    // its outcome; it starts as FALSE.
                    Ref.ObjectRef found = new Ref.ObjectRef();
                    found.element = Boolean.FALSE;
                    FocusTarget previousTarget = focusHandler.getActiveFocusTarget();
                    Boolean result = focusHandler.focusSearch(focusDirection, ownerView.getEmbeddedViewFocusRect(), new FocusCallback(found, focusDirection));
                    if ((!Intrinsics.areEqual(result, Boolean.TRUE) || previousTarget == focusHandler.getActiveFocusTarget()) && result != null && found.element != null && result) {
                        ((Boolean) found.element).getClass();
                    }
                }
                break;
            default:
                Function0 tree = (Function0) obj;
                this.view.getUncaughtExceptionHandler$ui();
                Handler structure = this.view.getHandler();
                // A null handler gives a null looper, which matches Looper.myLooper() only on a
                // thread with no looper, so the function then runs inline.
                if ((structure != null ? structure.getLooper() : null) == Looper.myLooper()) {
                    tree.invoke();
                    break;
                } else {
                    Handler gradient = this.view.getHandler();
                    // With no handler and no matching looper, the function is not run.
                    if (gradient != null) {
                        // The function is wrapped in a runnable and queued on the view's handler.
                        DelayedCallbackRunnable runnable = new DelayedCallbackRunnable(0);
                        runnable.callback = tree;
                        gradient.post(runnable);
                        break;
                    }
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
