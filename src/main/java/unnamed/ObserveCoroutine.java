/*
 * A coroutine body that asks the fragment's view model to start observing, then finishes with
 * Unit. create() makes a fresh instance bound to the same fragment for each new completion, and
 * invoke() runs that instance's body with a Unit result. The fragment's view model must be set
 * before the body runs.
 */
package unnamed;

import android.view.View;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

/**
 * SharingModeFragment.launchObserve: once the settings list shows again, the view model reads the shared device anew (startObserving).
 */
public final class ObserveCoroutine extends SuspendLambda2 implements Function2 {
    public final SharingModeFragment fragment;

    public ObserveCoroutine(SharingModeFragment fragment, Continuation completion) {
        super(2, completion);
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Continuation completion, Object value) {
        return new ObserveCoroutine(fragment, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return (((ObserveCoroutine) create((Continuation) completion, (CoroutineScope) scope)).invokeSuspend(Unit.INSTANCE));
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        BeatsBatteryViewModel viewModel = fragment.viewModel;
        // If viewModel was never set, the Kotlin uninitialized-property error naming viewModel is
        // thrown instead of a plain null pointer; the throw null after it is never reached.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.startObserving();
        return Unit.INSTANCE;
    }
}
