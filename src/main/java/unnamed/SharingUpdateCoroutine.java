/*
 * A two-argument suspend lambda that collapses the sharing card of the fragment's view holder.
 * invoke builds a fresh copy through create, bound to the same fragment and the given
 * continuation, and runs its invokeSuspend at once with Unit, which changes the views and finishes
 * without ever suspending.
 */
package unnamed;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The sharing card in DJ mode (the view model's caseLevel): only this device shows.
 */
public final class SharingUpdateCoroutine extends SuspendLambda2 implements Function2 {
    public final SharingModeFragment fragment;

    public SharingUpdateCoroutine(SharingModeFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new SharingUpdateCoroutine(fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return (((SharingUpdateCoroutine) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows a failure carried by the resumed result before any view is changed.
        ResultKt.throwOnFailure(result);
        GuidelineHolder holder = fragment.viewHolder;
        // A null viewHolder leaves the views alone and the lambda simply completes.
        if (holder == null) {
            return Unit.INSTANCE;
        }
        // DJ: this device alone is shown, without the partner or the stereo switch.
        holder.actionButton.setVisibility(View.GONE);
        holder.separator.setVisibility(View.GONE);
        holder.bottomView.setVisibility(View.GONE);
        return Unit.INSTANCE;
    }
}
