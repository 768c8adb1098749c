package unnamed;

import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.pager.PagerState;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;

public final class CarouselCallback implements Computable {
    public EducationCardsCarouselActivity activity;
    public int index;
    public CoroutineScope item;
    public Computable next;
    public PagerState listener;

    @Override
    public final Object compute() {
        int stability = EducationCardsCarouselActivity.DEFAULT_VALUE;
        // Forwards the stored fields unchanged, so all of them must be set before compute runs.
        // Returns Unit.
        this.activity.navigateNext(this.index, this.item, this.listener, this.next);
        return Unit.INSTANCE;
    }
}
