/*
 * Bridges a seven-argument function call to the activity's renderPager, casting each positional
 * argument to its expected type and returning Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function7;
import androidx.compose.animation.core.MutableTransitionState;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;

public final class CarouselActivityHandler implements Function7 {
    public EducationCardsCarouselActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6,
            Object p7) {
        EducationCardsCarouselActivity host = activity;
        CarouselCard pd = (CarouselCard) p2;
        Function0 c = (Function0) p5;

        int index = (int) p1;
        int i = EducationCardsCarouselActivity.DEFAULT_VALUE;
        int p7Value = (int) p7;
        MutableTransitionState p4Owner = (MutableTransitionState) p4;
        Composer p6Composer = (Composer) p6;

        // getClass throws NullPointerException here when the card or the callback is null, before
        // any rendering starts.
        pd.getClass();
        c.getClass();
        // Masking with 65534 clears bit 0 of the incoming flags and leaves the other bits as they
        // are; e.g. 7 becomes 6.
        host.renderPager(index, pd, (PagerState) p3, p4Owner, c, p6Composer, (p7Value) & 65534);
        return Unit.INSTANCE;
    }
}
