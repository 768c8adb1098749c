package unnamed;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.lang.invoke.VarHandle;

/**
 * The content of one carousel card's frame: the card's text stack, close button, indicator and
 * buttons (renderCarouselContent). Its next button advances the pager (navigateNext through
 * CarouselCallback); its close button and option buttons run onFinished and onContentAction. The
 * text stack starts below the card image: the regular spacing on large and medium screens, the
 * compact one otherwise.
 */
public final class CardContent implements Function2 {
    public EducationCardsCarouselActivity activity;
    public CardState cardState;
    public CarouselCard card;
    public DeviceClass deviceClass;
    public boolean isLargeScreen;
    public CardSizing sizing;
    public Function0 onFinished;
    public int index;
    public CoroutineScope coroutineScope;
    public PagerState pagerState;
    public Function1 onContentAction;
    public MeasureHolder imageSize;

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = (Integer) changedArg;
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            CarouselCallback onNext = new CarouselCallback();
            onNext.activity = activity;
            onNext.index = index;
            onNext.item = coroutineScope;
            onNext.next = onFinished;
            onNext.listener = pagerState;
            VarHandle.storeStoreFence();
            boolean isLastCard = index == pagerState.getPageCount() - 1;
            float marginStart = isLargeScreen ? sizing.regularSpacing : sizing.compactSpacing;
            activity.renderCarouselContent(cardState, card, deviceClass, isLastCard, marginStart, sizing.insetsHeight,
                    onContentAction, onFinished, onNext, onContentAction, composer, 0);
        } else {
            composer.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
