package unnamed;

import kotlin.Unit;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;

public final class CarouselActivityHandler implements CarouselCallback {
    public EducationCardsCarouselActivity activity;

    @Override
    public final Object invoke(Object p1, Object p2, dy0 p3, Object p4, Object p5, Object p6,
            Integer p7) {
        EducationCardsCarouselActivity host = activity;
        CarouselCard pd = (CarouselCard) p2;
        Computable c = (Computable) p5;

        int index = (int) p1;
        int i = EducationCardsCarouselActivity.DEFAULT_VALUE;
        int p7Value = (int) p7;
        Owner p4Owner = (Owner) p4;
        Composer2 p6Composer = (Composer2) p6;

        // Throws NullPointerException early if the card or the computable is null.
        pd.getClass();
        c.getClass();
        // The mask 65534 clears bit 0 of the flags before they are forwarded.
        host.renderPager(index, pd, p3, p4Owner, c, p6Composer, (p7Value) & 65534);
        return Unit.INSTANCE;
    }
}
