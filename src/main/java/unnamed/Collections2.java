package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.RememberSaveableKt;
import androidx.compose.runtime.saveable.Saver;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.semantics.SemanticsModifierKt;

/** Compose's semantics modifier and rememberSaveable, as the carousel names them. */
public final class Collections2 {
    /** Adds the semantics the callback sets, without merging the children's. */
    public static Modifier applyModifier(Modifier modifier, Callback properties) {
        return SemanticsModifierKt.semantics(modifier, false, properties);
    }

    public static Object rememberSaveable(Object[] inputs, Saver saver, Computable init, Composer composer, int changed) {
        return RememberSaveableKt.rememberSaveable(inputs, saver, (String) null, (kotlin.jvm.functions.Function0<Object>) init, composer, changed, 4);
    }
}
