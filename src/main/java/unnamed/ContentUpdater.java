/*
 * Keeps the arguments of one renderBottomBar call so that Compose can invoke it as a recompose
 * lambda. invoke calls renderBottomBar again on the stored activity with the stored cards, loading
 * flag and modifier, and casts its first argument to the Composer.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.Modifier;
import java.util.List;

/**
 * Recomposes a carousel part with the arguments it was last called with; kind 1 is the bottom
 * bar (renderBottomBar).
 */
public final class ContentUpdater implements Function2 {
    public final int kind;
    public EducationCardsCarouselActivity activity;
    public List cards;
    public boolean isLoadingNewCard;
    public Modifier modifier;
    public int changed;

    public ContentUpdater(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object composer, Object force) {
        // The lowest bit is set on the stored flags before updateChangedFlags adjusts them.
        activity.renderBottomBar(cards, isLoadingNewCard, modifier, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
