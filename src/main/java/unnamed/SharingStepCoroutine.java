package unnamed;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The sharing card in amplify mode (the view model's sharingLive): both devices show, the stereo switch hides.
 */
public final class SharingStepCoroutine extends SuspendLambda2 implements Function2 {
    public final SharingModeFragment fragment;

    public SharingStepCoroutine(SharingModeFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new SharingStepCoroutine(fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return (((SharingStepCoroutine) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        GuidelineHolder holder = fragment.viewHolder;
        if (holder == null) {
            return Unit.INSTANCE;
        }
        // Amplify: both devices play the same sound, so there is no channel to swap.
        holder.actionButton.setVisibility(View.GONE);
        holder.separator.setVisibility(View.VISIBLE);
        holder.bottomView.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
