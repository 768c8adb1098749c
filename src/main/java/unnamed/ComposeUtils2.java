/*
 * Exposes the platform scroll friction and a composable helper that remembers a RememberedScope
 * across recompositions. The helper rebuilds the scope when the local density changes.
 */
package unnamed;

import android.view.ViewConfiguration;

public abstract class ComposeUtils2 {
    public static final float scrollFriction = ViewConfiguration.getScrollFriction();

    public static final RememberedScope rememberScope(Composer2 composerImpl) {
        DensityConverter densityConverter = (DensityConverter) composerImpl.consume(Content.localDensity);
        boolean changed = composerImpl.changed(densityConverter.getDensity());
        Object remembered = composerImpl.rememberedValue();
        // A new scope and adapter are built when the density differs from the last composition or
        // the slot is still empty. Otherwise the scope remembered earlier is returned as is.
        if (changed || remembered == SlotSentinel.EMPTY) {
            ServiceAdapter serviceAdapter = new ServiceAdapter(densityConverter);
            RememberedScope scope = new RememberedScope();
            remembered = scope;
            scope.adapter = serviceAdapter;
            composerImpl.updateRememberedValue(remembered);
        }
        return (RememberedScope) remembered;
    }
}
