/*
 * Replays one MediaDisplayViews.render call from five stored fields when invoked with a composer
 * and an Integer, then returns Unit.
 */
package unnamed;

import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public final class MediaDisplayBlock implements Function2 {
    public MediaDisplayMode mediaDisplayMode;
    public int startIndex;
    public int endIndex;
    public float fraction;
    public int changed;

    @Override
    public final Object invoke(final Object o, final Object o2) {
        MediaDisplayMode mediaDisplayMode = this.mediaDisplayMode;
        int startIndex = this.startIndex;
        int endIndex = this.endIndex;
        float fraction = this.fraction;
        int changed = this.changed;
        // The first argument must be a UiComposer and the second an Integer, or the cast or
        // unboxing throws; the Integer's value is not used.
        UiComposer composer = (UiComposer) o;
        ((Integer) o2).intValue();
        // The stored changed bits get bit 1 set before Checks.changedFlags turns them into the
        // last argument.
        MediaDisplayViews.render(mediaDisplayMode, startIndex, endIndex, fraction, composer,
                Checks.changedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
