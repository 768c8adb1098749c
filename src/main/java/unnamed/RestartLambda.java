/*
 * Restart callback that re-runs Coroutines.renderContent with its stored arguments on the given
 * composer, setting bit 0 of changedFlags before updateChangedFlags; e.g. changedFlags 4 becomes
 * 5.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RestartLambda implements TwoArgFunction {
    public ContentModifier scope;
    public int updateFlags;
    public Object value;
    public Config config;
    public int changedFlags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer2 composer = (Composer2) obj;
        Coroutines.renderContent(this.value, this.updateFlags, this.scope, this.config, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return UnitResult.INSTANCE;
    }
}
