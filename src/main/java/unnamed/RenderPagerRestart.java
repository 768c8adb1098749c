/*
 * Reruns renderPager for one page when Compose restarts its scope, with the page index, card,
 * pager state, bottom bar transition state and finish callback saved from the last call.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.pager.PagerState;

/** Recomposes one carousel page (renderPager) with the arguments it was last called with. */
public final class RenderPagerRestart implements Function2 {
    public EducationCardsCarouselActivity activity;
    public int index;
    public CarouselCard card;
    /**
     * The pager and transition states are the same objects the last call received, so a restart
     * sees their current page and animation state.
     */
    public PagerState pagerState;
    public MutableTransitionState bottomBarState;
    public Function0 onFinished;
    public int changed;

    @Override
    public Object invoke(Object composer, Object force) {
        activity.renderPager(index, card, pagerState, bottomBarState, onFinished, (Composer) composer,
                RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
