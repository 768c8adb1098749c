package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.foundation.pager.PagerState;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;

public final class CarouselCallback implements Function0 {
    public EducationCardsCarouselActivity activity;
    public int index;
    public CoroutineScope item;
    public Function0 next;
    public PagerState listener;

    @Override
    public final Object invoke() {
        int stability = EducationCardsCarouselActivity.DEFAULT_VALUE;
        // Forwards the stored fields unchanged, so all of them must be set before invoke runs.
        // Returns Unit.
        this.activity.navigateNext(this.index, this.item, this.listener, this.next);
        return Unit.INSTANCE;
    }
}
