package unnamed;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * The sharing card in stereo mode (the view model's leftLevel): both devices show with the stereo switch between them.
 */
public final class SharingRefreshCoroutine extends SuspendLambda2 implements Function2 {
    public final SharingModeFragment fragment;

    public SharingRefreshCoroutine(SharingModeFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new SharingRefreshCoroutine(fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return (((SharingRefreshCoroutine) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        GuidelineHolder holder = fragment.viewHolder;
        if (holder == null) {
            return Unit.INSTANCE;
        }
        // Stereo: each device plays one channel, and the switch swaps them.
        holder.actionButton.setVisibility(View.VISIBLE);
        holder.separator.setVisibility(View.VISIBLE);
        holder.bottomView.setVisibility(View.VISIBLE);
        return Unit.INSTANCE;
    }
}
