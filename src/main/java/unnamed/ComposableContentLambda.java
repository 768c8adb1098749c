/*
 * Holds every argument of one kk.c call except the composer, so the call can be run again. invoke
 * copies the eleven captured fields into locals, treats its first argument as the composer and
 * calls kk.c with them all, passing both changedFlags and defaultFlags through
 * RecomposeScopeImplKt.updateChangedFlags. It always returns Unit.INSTANCE.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    /**
     * Passed to updateChangedFlags as is, unlike changedFlags.
     */
    public int defaultFlags;
    public ElementModifier modifier;
    public ElementKey composer;
    public FloatAnimation fontFamily;
    public int changedFlags;
    public boolean enabled;
    public Function1 measurePolicy;
    public HorizontalBias onClick;
    public ShapeStyle shape;
    public OverscrollController style;
    public SlotState slotTable;

    /**
     * Replays kk.c with the captured arguments and the composer passed in; obj2 is unboxed but its
     * value is unused. changedFlags gets its lowest bit set before RecomposeScopeImplKt.updateChangedFlags.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        ElementKey composer = this.composer;
        SlotState slotTable = this.slotTable;
        ElementModifier modifier = this.modifier;
        FloatAnimation fontFamily = this.fontFamily;
        boolean enabled = this.enabled;
        OverscrollController style = this.style;
        HorizontalBias onClick = this.onClick;
        ShapeStyle shape = this.shape;
        Function1 measurePolicy = this.measurePolicy;
        int changedFlags = this.changedFlags;
        int defaultFlags = this.defaultFlags;

        // The runtime supplies the composer here; anything other than a Composer2 fails this cast
        // with ClassCastException before kk.c runs.
        Composer2 composer2 = (Composer2) obj;
        ((Integer) obj2).intValue();

        kk.c(composer, slotTable, modifier, fontFamily, enabled, style, onClick, shape, measurePolicy, composer2, RecomposeScopeImplKt.updateChangedFlags(changedFlags | 1), RecomposeScopeImplKt.updateChangedFlags(defaultFlags));
        return Unit.INSTANCE;
    }
}
