package unnamed;

import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;
import androidx.compose.foundation.pager.PagerState;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;

import java.lang.invoke.VarHandle;
import java.util.Objects;

/**
 * Serves two callbacks chosen by kind. A nonzero kind handles a CardAction for a card; kind 0
 * handles the Boolean result of the follow-up step, using fields copied from the first.
 */
public final class EducationCardsCarouselLambda implements Callback {

    public EducationCardsCarouselActivity activity;
    public int position;
    public CoroutineScope collector;
    public PagerState cardState;
    public Computable continuation;
    public Object action;

    public final int kind;

    public EducationCardsCarouselLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object arg) {
        int kind = this.kind;
        Unit unit = Unit.INSTANCE;

        if (kind != 0) {
            EducationCardsCarouselActivity activity = this.activity;
            int position = this.position;
            CarouselCard card = (CarouselCard) this.action;
            CoroutineScope collector = this.collector;
            PagerState state = this.cardState;
            Computable continuation = this.continuation;

            StartupPrompt cardAction = (StartupPrompt) arg;
            int msg = EducationCardsCarouselActivity.DEFAULT_VALUE;

            cardAction.getClass();





            CardType cardType = card.cardType;

            switch (cardType) {
                default: {
                    String cardName = Objects.toString(cardType);
                    break;
                }
            }
            return unit;
        }

        EducationCardsCarouselActivity activity = this.activity;
        StartupPrompt action = (StartupPrompt) this.action;
        Computable continuation = this.continuation;
        int position = this.position;
        CoroutineScope collector = this.collector;
        PagerState state = this.cardState;

        // A false answer returns without launching or navigating.
        Boolean seedValue = (Boolean) arg;
        String tag = activity.logTag;
        String actionName = action.name();
        boolean result = seedValue;

        if (!result) {
            return unit;
        }

        switch (action) {
            case ENABLE_COMPANION_ASSOCIATION: {
                // Enabling launches work on the activity's scope, then calls
                // continuation.compute() right after the launch call.
                CoroutineLauncher.launch(ContextDrawables.lifecycleScope(activity), null, null, new EducationCardsCarouselLoader(activity, null, 2), 3);
                continuation.compute();
                break;
            }
            case SKIP_COMPANION_ASSOCIATION: {
                // Skipping advances to the next card using the captured position, collector and
                // pager state.
                activity.navigateNext(position, collector, state, continuation);
                break;
            }
            // Any other action does nothing.
            default: {
                String name = action.name();
                break;
            }
        }
        return unit;
    }
}
