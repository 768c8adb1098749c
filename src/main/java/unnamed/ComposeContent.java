/*
 * Compose content lambda whose role is fixed by the constructor used: mode 0 renders the content
 * through Content.render inside a group, and mode 1 calls back into the host's setContent. Both
 * modes take the composer and a changed-flags int and return the unit result.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class ComposeContent extends LambdaBase implements TwoArgFunction {
    public final ComposeScopeRef scopeRef;
    public final ComposeViewHost host;
    public final TwoArgFunction content;
    public final int mode;

    public ComposeContent(ComposeScopeRef scopeRef, ComposeViewHost host, TwoArgFunction content) {
        super(2);
        this.mode = 0;
        this.scopeRef = scopeRef;
        this.host = host;
        this.content = content;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0: {
                Composer2 composer = (Composer2) obj;
                int intValue = ((Number) obj2).intValue();
                // Passes bit 0 and whether the low two bits differ from 2 to shouldRender; e.g.
                // flags 2 gives (0, false) and flags 3 gives (1, true), and a false answer skips
                // the group instead of rendering.
                if (composer.shouldRender(intValue & 1, (intValue & 3) != 2)) {
                    composer.startGroup(866651995);
                    Content.render(this.scopeRef, this.host.insetsHolder, this.content, composer, 0);
                    // Closes the group opened above; startGroup and endGroup must stay paired on
                    // this path.
                    composer.endGroup(false);
                } else {
                    composer.skipGroup();
                }
                return UnitResult.INSTANCE;
            }
            default: {
                Composer2 composer = (Composer2) obj;
                // Mode 1 re-enters the host's setContent with the same scope and content, passing
                // changed flags derived from 1.
                this.host.setContent(this.scopeRef, this.content, composer, RecomposeScopeImplKt.updateChangedFlags(1));
                return UnitResult.INSTANCE;
            }
        }
    }

    public ComposeContent(ComposeViewHost host, ComposeScopeRef scopeRef, TwoArgFunction content, int flags) {
        super(2);
        this.mode = 1;
        this.host = host;
        this.scopeRef = scopeRef;
        this.content = content;
    }
}
