package unnamed;

import androidx.compose.animation.AnimatedVisibilityKt;
import androidx.compose.animation.EnterTransition;
import androidx.compose.animation.ExitTransition;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import java.util.Objects;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlin.NoWhenBranchMatchedException;

/**
 * The few helpers these files call that have no callable library name: Kotlin's failed `when`
 * (the compiler throws NoWhenBranchMatchedException inline), and Compose's inline Updater.set and
 * AnimatedVisibility's default arguments.
 */
public final class InlinedLibraryCode {
    private InlinedLibraryCode() {}

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    /** Compose's Updater.set: applies the setter when the node is new or the value changed. */
    public static void set(Function2 setter, Composer composer, Object value) {
        if (composer.getInserting() || !Objects.equals(composer.rememberedValue(), value)) {
            composer.updateRememberedValue(value);
            composer.apply(value, setter);
        }
    }

    /** Applies the composite key hash to the current node. */
    public static void applyKeyHash(Composer composer, Function2 action) {
        composer.apply(composer.getCompoundKeyHash(), action);
    }

    public static void animatedVisibility(MutableTransitionState visibleState, Modifier modifier, EnterTransition enter,
            ExitTransition exit, String label, Function3 content, Composer composer, int changed) {
        AnimatedVisibilityKt.AnimatedVisibility(visibleState, modifier == null ? Modifier.Companion : modifier, enter, exit,
                label == null ? "AnimatedVisibility" : label, content, composer, changed, 0);
    }
}
