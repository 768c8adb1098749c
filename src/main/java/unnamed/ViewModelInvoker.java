/*
 * Two-argument lambda that holds six values captured at construction. When invoked, it forwards
 * them to Checks.launch together with the first argument cast to StateSnapshot. It also passes
 * changed-flags computed by the Compose runtime's updateChangedFlags.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class ViewModelInvoker extends Lambda implements Function2 {
    public final Owner scope;
    public final ElementKey stateHolder;
    public final Navigator navigator;
    public final ScreenState screenState;
    public final String route;
    public final Config config;

    public ViewModelInvoker(Owner owner, ElementKey elementKey, Navigator navigator, ScreenState screenState, String str, Config config, int flags) {
        super(2);
        this.scope = owner;
        this.stateHolder = elementKey;
        this.navigator = navigator;
        this.screenState = screenState;
        this.route = str;
        this.config = config;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The second argument is cast to Number on the next line, so any other type throws
        // ClassCastException before launch runs.
        StateSnapshot navBackStackEntry = (StateSnapshot) obj;
        ((Number) obj2).intValue();
        Checks.launch(this.scope, this.stateHolder, this.navigator, this.screenState, this.route, this.config, navBackStackEntry, RecomposeScopeImplKt.updateChangedFlags(196609));
        return Unit.INSTANCE;
    }
}
