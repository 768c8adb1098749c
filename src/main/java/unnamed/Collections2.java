package unnamed;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import kotlin.jvm.functions.Function1;

/** Compose's semantics modifier, as the carousel names it. */
public final class Collections2 {
    /** Adds the semantics the callback sets, without merging the children's. */
    public static Modifier applyModifier(Modifier modifier, Function1 properties) {
        return SemanticsModifierKt.semantics(modifier, false, properties);
    }
}
