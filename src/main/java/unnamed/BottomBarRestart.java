package unnamed;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import java.lang.invoke.VarHandle;
import java.util.List;

/**
 * The content of the carousel's bottom bar while it is shown: a horizontal pager over cards, each
 * page rendered by renderPager (through CarouselActivityHandler). Closing a card hides the bar
 * (its visibility target becomes false).
 */
public final class BottomBarRestart implements Function3 {
    public List cards;
    public PagerState pagerState;
    public MutableTransitionState visibilityState;
    public EducationCardsCarouselActivity activity;
    public boolean isLoadingNewCard;

    @Override
    public Object invoke(Object scope, Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        CarouselActivityHandler page = new CarouselActivityHandler();
        page.activity = activity;
        VarHandle.storeStoreFence();
        Function0 onFinished = () -> {
            visibilityState.setTargetState(Boolean.FALSE);
            return Unit.INSTANCE;
        };
        Function4 pageContent = (pagerScope, index, inner, flags) -> {
            int pageIndex = (Integer) index;
            page.invoke(pageIndex, cards.get(pageIndex), pagerState, visibilityState, onFinished, inner, 0);
            return Unit.INSTANCE;
        };
        ComposeInterop.horizontalPager(pagerState, pageContent, composer);
        return Unit.INSTANCE;
    }
}
