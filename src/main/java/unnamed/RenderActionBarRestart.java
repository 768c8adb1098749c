/*
 * Holds the arguments of one renderActionBar call so that, when that call's recompose scope is
 * invalidated, Compose can run it again through invoke with a fresh composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;


/** Recomposes a card's text stack (renderActionBar) with the arguments it was last called with. */
public final class RenderActionBarRestart implements Function2 {
    public EducationCardsCarouselActivity activity;
    public DeviceClass deviceClass;
    public float topMargin;
    public CardState cardState;
    public CarouselCard card;
    public boolean isLastCard;
    public int changed;

    @Override
    public Object invoke(Object composer, Object force) {
        // Or-ing 1 into the stored changed flags forces the replayed call to recompose, and
        // updateChangedFlags adjusts those flags before they go back.
        activity.renderActionBar(deviceClass, topMargin, cardState, card, isLastCard, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
