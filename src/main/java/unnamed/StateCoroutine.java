package unnamed;

import android.view.View;

import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

/**
 * Coroutines of the Find My map screen. Kind 0 (each resume) refreshes the devices with their
 * locations; kind 1 (state 2, no location yet, or an empty product list) shows the sheet with its
 * empty view in place of the list and the card.
 */
public final class StateCoroutine extends SuspendLambda2 implements Function2 {
    public final FindMyBeatsActivity activity;
    public final int kind;

    public StateCoroutine(FindMyBeatsActivity activity, Continuation continuation, int kind) {
        super(2, continuation);
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((StateCoroutine) create((Continuation) continuation, scope)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Continuation continuation, Object value) {
        return new StateCoroutine(activity, continuation, kind);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (kind == 0) {
            // Without the connection-event flag: with it, a connected device sends the screen to
            // Welcome (DeviceListSyncCoroutine's connected event), which only a new connection should.
            activity.viewModel.refreshDevices(false);
        } else {
            activity.getContentLayout().setVisibility(View.VISIBLE);
            activity.getProductList().setVisibility(View.GONE);
            activity.getEmptyView().setVisibility(View.VISIBLE);
            activity.getInfoCard().setVisibility(View.GONE);
        }
        return Unit.INSTANCE;
    }
}
