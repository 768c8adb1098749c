/*
 * Two-argument callback that draws a screen through ColorFilter3.render, using its captured data
 * source, scope, sheet state, dismiss callback and theme. The first argument must be a Composer2.
 * The second must be an Integer, but its value is not used. The change flags come from the
 * constant 196609, and the call returns Unit.
 */
package unnamed;

import kotlin.Unit;

public final class ScreenContentLambda2 implements Lambda2 {

    public ElementKey dataSource;

    public ObservedValue scope;

    public SheetStateHolder sheetState;
    public DismissCallback onDismiss;
    public Config theme;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ElementKey dataSource = this.dataSource;
        ObservedValue scope = this.scope;
        SheetStateHolder sheetState = this.sheetState;
        DismissCallback onDismiss = this.onDismiss;
        Config theme = this.theme;
        Composer2 composer = (Composer2) obj;
        ((Integer) obj2).getClass();
        int $changed = Checks.changedFlags(196609);

        ColorFilter3.render(dataSource, scope, sheetState, onDismiss, theme, composer, $changed);

        return Unit.INSTANCE;
    }
}
