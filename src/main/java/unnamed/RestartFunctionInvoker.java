/*
 * Compose restart lambda that replays its captured fields into ContextDrawables.render. The first
 * argument becomes the composer.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class RestartFunctionInvoker implements Function2 {
    public Function0 receiver;
    public ElementKey dispatcher;
    public boolean isActive;
    public TransportState transport;
    public DisplayOptions options;
    public StateStore store;
    public Config callback;
    public int flags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Function0 receiver = this.receiver;
        ElementKey dispatcher = this.dispatcher;
        boolean isActive = this.isActive;
        TransportState transport = this.transport;
        DisplayOptions options = this.options;
        StateStore store = this.store;
        Config callback = this.callback;
        int flags = this.flags;
        // Touches the second argument so that a null throws immediately.
        obj2.getClass();
        // The lowest bit of the captured flags is set before passing through updateChangedFlags.
        // For example, flags 6 become 7.
        ContextDrawables.render(receiver, dispatcher, isActive, transport, options, store, callback, (Composer2) obj, RecomposeScopeImplKt.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
