/*
 * Two-argument callback that reads its three public fields when invoked and passes them with the
 * composer to ThemeColors.ApplyTheme, returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/*
 Composable callback that applies the captured theme modes.
*/
public final class FlagsStateAction implements Function2 {
    public boolean defaultsMode;
    public boolean betaMode;
    public Config protocol;

    @Override
    public final Object invoke(Object composer, Object changed) {
        boolean defaultsMode = this.defaultsMode;
        boolean betaMode = this.betaMode;
        Config protocol = this.protocol;
        ((Integer) changed).getClass();
        ThemeColors.ApplyTheme(defaultsMode, betaMode, protocol, (Composer2) composer, Checks.resolveKey(385));
        return Unit.INSTANCE;
    }
}
