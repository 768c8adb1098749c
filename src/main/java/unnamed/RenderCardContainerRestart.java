/*
 * Replays renderCardContainer with the top bar height, content lambda and change flags captured
 * from its last run, whenever Compose restarts that call's scope.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.internal.ComposableLambda;

/** Recomposes the card frame (renderCardContainer) with the arguments it was last called with. */
public final class RenderCardContainerRestart implements Function2 {
    public EducationCardsCarouselActivity activity;
    public float topBarHeight;
    public ComposableLambda content;
    public int changed;

    @Override
    public Object invoke(Object composer, Object force) {
        // The call uses the composer Compose passes in, and setting the low bit in the changed
        // flags makes it recompose instead of skipping.
        activity.renderCardContainer(topBarHeight, content, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
