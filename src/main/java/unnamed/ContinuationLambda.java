package unnamed;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Function3 whose arity field selects its behaviour. Only arity 1 is handled: the receiver is
 * treated as a composable lambda and run inside a column scope. Any other arity throws
 * IllegalStateException.
 */
public final class ContinuationLambda implements Function3 {
    public Object receiver;
    public final int arity;
    public ContinuationLambda(int arity) {
        this.arity = arity;
    }
    @Override
    public final Object invoke(Object first, Object second, Object third) {
        int arity = this.arity;
        Unit unit = Unit.INSTANCE;
        Object receiver = this.receiver;
        switch (arity) {
            case 1: {
                ComposableLambda content = (ComposableLambda) receiver;
                ColumnScope scope = (ColumnScope) first;
                Composer composer = (Composer) second;
                int changed = (Integer) third;
                int stability = EducationCardsCarouselActivity.DEFAULT_VALUE;
                scope.getClass();
                // The first argument is false only when changed & 0x11 equals 16. For changed = 16
                // it is false, and the composer may skip to the end of the group; for changed = 17
                // it is true, and content is invoked with 0.
                if (composer.shouldExecute((changed & 0x11) != 16, changed & 1)) {
                    content.invoke(composer, 0);
                } else {
                    composer.skipToGroupEnd();
                }
                return unit;
            }
            default:
                throw new IllegalStateException("kind " + arity + " of ContinuationLambda is parked in ContinuationLambda.2.java");
        }
    }
}
