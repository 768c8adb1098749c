/*
 * Captures every argument of a renderCarouselContent call (card state, card, device class, layout
 * sizes and four callbacks) so Compose can rerun that call when its scope is invalidated.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;


/** Recomposes one card's content box (renderCarouselContent) with the arguments it was last called with. */
public final class RenderCarouselRestart implements Function2 {
    public EducationCardsCarouselActivity activity;
    public CardState cardState;
    public CarouselCard card;
    public DeviceClass deviceClass;
    public boolean isLastCard;
    public float marginStart;
    public float topBarHeight;
    /**
     * The four callbacks are passed back as they were captured, so a restart uses the same
     * handlers as the last run.
     */
    public Function1 onContentAction;
    public Function0 onClosePressed;
    public Function0 onNextPressed;
    public Function1 onOptionSelected;
    public int changed;

    @Override
    public Object invoke(Object composer, Object force) {
        // The forcing low bit is added to the changed flags so the rerun does not skip.
        activity.renderCarouselContent(cardState, card, deviceClass, isLastCard, marginStart, topBarHeight, onContentAction,
                onClosePressed, onNextPressed, onOptionSelected, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
