/*
 * Two-argument function that takes a Composer and repeats one of two captured composable calls.
 * Kind 0 re-invokes a ComposableLambda with five captured arguments, and any other kind calls
 * EducationCardsCarouselActivity.renderCardActions. Both branches pass argHash through
 * RecomposeScopeImplKt.updateChangedFlags with the low bit set, and both return Unit.
 */
package unnamed;

import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;

public final class CarouselAction implements Function2 {
    public int argHash;
    /**
     * The types of the captured arguments depend on kind. For kind 0, arg1 is the lambda and arg2
     * to arg5 are passed in order, with arg6 as the PagerState in third place. For other kinds
     * they are the activity, card, CardState, dismiss callback, last-card check and skip-all
     * callback.
     */
    public Object arg1;
    public Object arg2;
    public Object arg3;
    public Object arg4;
    public Object arg5;
    public Object arg6;
    public final int kind;

    public CarouselAction(int i) {
        this.kind = i;
    }

    @Override // unnamed.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Unit unit = Unit.INSTANCE;
        switch (i) {
            case 0:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                ComposableLambda configuration = (ComposableLambda) this.arg1;
                Object obj3 = this.arg2;
                Object obj4 = this.arg3;
                Object obj5 = this.arg6;
                PagerState pagerState = (PagerState) obj5;
                Object obj6 = this.arg4;
                Object obj7 = this.arg5;
                // Here the low bit is ORed onto the updated flags, while the other branch ORs it
                // into argHash before updating.
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.argHash) | 1;
                configuration.invoke(obj3, obj4, pagerState, obj6, obj7, composer2, updateChangedFlags);
                break;
            default:
                Composer composer22 = (Composer) obj;
                ((Integer) obj2).getClass();
                EducationCardsCarouselActivity activity = (EducationCardsCarouselActivity) this.arg1;
                CarouselCard carouselCard = (CarouselCard) this.arg2;
                CardState style = (CardState) this.arg3;
                Function1 onDismissed = (Function1) this.arg4;
                Function0 isLastCard = (Function0) this.arg5;
                Function1 onSkipAll = (Function1) this.arg6;
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.argHash | 1);
                int i3 = EducationCardsCarouselActivity.DEFAULT_VALUE;
                activity.renderCardActions(carouselCard, style, onDismissed, isLastCard, onSkipAll, composer22, updateChangedFlags2);
                break;
        }
        return unit;
    }
}
