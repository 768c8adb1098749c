package unnamed;

import androidx.compose.foundation.pager.PagerState;

import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

/**
 * The device's answer to a call-control card's choice. Kind 0: the end-call config card; kind 1:
 * the mute config card. Once the device holds the choice it is reported (the card's press
 * analytics) and the carousel goes on to the next card (or closes after the last); a refused
 * write leaves the card where it is.
 */
public final class CardEvent implements Function1 {
    public final int kind;
    public EducationCardsCarouselActivity activity;
    public StartupPrompt action;
    public CarouselCard card;
    public int position;
    public CoroutineScope collector;
    public PagerState cardState;
    public Function0 continuation;

    public CardEvent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object result) {
        if ((Boolean) result) {
            EducationCardProvider.sendPressAnalytics(action, kind == 0 ? CardType.MEDIA_CALLS_CARD_SUBCATEGORY_END_CALL_CONFIG : CardType.MEDIA_CALLS_CARD_SUBCATEGORY_MUTE_CONFIG);
            activity.navigateNext(position, collector, cardState, continuation);
        }
        return kotlin.Unit.INSTANCE;
    }
}
