/*
 * Callback that renders content with stored arguments. The composer arrives as the first argument
 * and the second is unboxed as an Integer. Mode 0 calls renderContent and any other mode calls
 * renderAltContent, both with the same fields, so every field must be set before invoke.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ParameterizedInvoker implements BiCallback {

    public final int mode;

    public ParameterizedInvoker(int i) {
        this.mode = i;
    }
    public Function0 state;
    public LongQuad dimensions;
    public StyleConfig config;
    public ElementKey density;
    public boolean enabled;
    public int flags;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer2 composer = (Composer2) obj;
        ((Integer) obj2).intValue();
        switch(this.mode) {
            case 0:
                // flags | 1 sets the lowest bit before updateChangedFlags; example: flags 4
                // becomes 5.
                Assertions.renderContent(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.state, composer, this.density, this.dimensions, this.config, this.enabled);
                break;
            default:
                ElementKey key = this.density;
                Assertions.renderAltContent(RecomposeScopeImplKt.updateChangedFlags(this.flags | 1), this.state, composer, key, this.dimensions, this.config, this.enabled);
                break;
        }
        return Unit.INSTANCE;
    }
}
