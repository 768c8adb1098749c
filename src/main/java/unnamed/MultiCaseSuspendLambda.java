package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.settings.SettingsActivity;

import androidx.compose.runtime.ProduceStateScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;
import kotlin.jvm.functions.Function2;

/**
 * The home screen's coroutine blocks, by kind, launched on its lifecycle scope. Kind 0
 * (SettingsActivity.startAssociationFlow): the device's education cards are loaded and shown
 * (MultiCaseSuspendLambdaKt.settingsDeviceCardLoad), suspending on the coroutine it is given. Kind 1
 * (the education cards' collectAsState): the flow is collected into the producer's state, in the
 * context unless that is empty (MultiCaseSuspendLambdaKt.collectInContext).
 */
public final class MultiCaseSuspendLambda implements Function2 {
    public final SettingsActivity activity;
    public final BeatsDeviceApi device;
    public final int kind;
    /** Kind 1: the context to collect in and the flow collected. */
    public final CoroutineContext context;
    public final Flow flow;

    public MultiCaseSuspendLambda(SettingsActivity activity, BeatsDeviceApi device, Continuation completion, int kind) {
        this.activity = activity;
        this.device = device;
        this.kind = kind;
        this.context = null;
        this.flow = null;
    }

    public MultiCaseSuspendLambda(CoroutineContext context, Flow flow, Continuation completion, int kind) {
        this.activity = null;
        this.device = null;
        this.kind = kind;
        this.context = context;
        this.flow = flow;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        if (kind == 1) {
            return MultiCaseSuspendLambdaKt.collectInContext((ProduceStateScope) scope, context, flow, (Continuation) continuation);
        }
        return MultiCaseSuspendLambdaKt.settingsDeviceCardLoad(activity, device, (Continuation) continuation);
    }
}
