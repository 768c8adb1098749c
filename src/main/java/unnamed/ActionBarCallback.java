/*
 * Supplies content for a lazy list as a Kotlin Function1 that is called with a LazyListScope.
 * invoke takes the card's poster image resource, or its fallback when the poster is 0. When either
 * one is set, it adds a single item, keyed by the card's type, that hosts a platform ImageView
 * through AndroidView. invoke does not branch on kind, and card must be set before it runs.
 */
package unnamed;

import android.widget.ImageView;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.viewinterop.AndroidView_androidKt;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Items of a card's scrolling text stack, by kind; kind 0 puts the card's image (its poster,
 * else its fallback) at the top of the stack.
 */
public final class ActionBarCallback implements Function1 {
    public final int kind;
    public CardState cardState;
    public CarouselCard card;
    public EducationCardsCarouselActivity activity;
    public boolean isLastCard;

    public ActionBarCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object scopeArg) {
        LazyListScope scope = (LazyListScope) scopeArg;
        EducationCardMedia media = card.videoConfig;
        // 0 means no resource: poster 0 with a non-zero fallback uses the fallback, and both 0
        // adds no item at all.
        int imageRes = media.posterImageResId != 0 ? media.posterImageResId : media.fallbackImageResId;
        if (imageRes != 0) {
            // AndroidView calls this factory to create the view; adjustViewBounds keeps the
            // image's aspect ratio when it is scaled to fit.
            Function1 factory = context -> {
                ImageView image = new ImageView((android.content.Context) context);
                image.setImageResource(imageRes);
                image.setAdjustViewBounds(true);
                return image;
            };
            Function3 item = (itemScope, inner, flags) -> {
                AndroidView_androidKt.AndroidView(factory, Modifier.Companion, null, (Composer) inner, 0, 4);
                return Unit.INSTANCE;
            };
            // The item is keyed by cardType with no content type; lazy list keys must be unique
            // within one scope.
            scope.item(card.cardType, null, item);
        }
        return Unit.INSTANCE;
    }
}
