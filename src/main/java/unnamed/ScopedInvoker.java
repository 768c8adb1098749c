package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

/**
 * Two-argument function that holds ten captured values and, when invoked, passes them to
 * ScreenContent.render together with its first argument cast to StateSnapshot and flags with the
 * lowest bit set, run through CursorUtil.updateChangedFlags. The second argument is never read,
 * and the call always returns Unit.INSTANCE.
 */
public final class ScopedInvoker implements Function2 {
    public ElementKey scope;
    public ScopeContext context;
    public Repository repository;
    public Session session;
    public HorizontalBias config;
    public FloatAnimation listener;
    public boolean enabled;
    public OverscrollController callback;
    public Function1 state;
    public int flags;

    @Override
    public final Object invoke(Object stateArg, Object changedArg) {
        ElementKey elementKey = this.scope;
        ScopeContext scopeContext = this.context;
        Repository repository = this.repository;
        Session session = this.session;
        HorizontalBias horizontalBias = this.config;
        FloatAnimation floatAnimation = this.listener;
        boolean enabled = this.enabled;
        OverscrollController overscrollController = this.callback;
        Function1 callback = this.state;
        int flags = this.flags;
        // A first argument of any other type throws ClassCastException before render runs.
        StateSnapshot state = (StateSnapshot) stateArg;
        ScreenContent.render(elementKey, scopeContext, repository, session, horizontalBias, floatAnimation, enabled,
                overscrollController, callback, state, CursorUtil.updateChangedFlags(flags | 1));
        return Unit.INSTANCE;
    }
}
