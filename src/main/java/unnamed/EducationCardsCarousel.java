package unnamed;

import android.graphics.Color;
import android.view.View;
import androidx.lifecycle.ViewTreeLifecycleOwner;
import androidx.lifecycle.ViewTreeViewModelStoreOwner;
import androidx.savedstate.ViewTreeSavedStateRegistryOwner;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.ComposeView;
import com.apple.vienna.v5.interaction.presentation.educationcards.EducationCardsCarouselActivity;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The education cards carousel as the activity's content (activity-compose's setContent): a
 * ComposeView over a dark or light backdrop whose composition is the activity's bottom bar
 * (renderBottomBar) over the cards.
 */
public final class EducationCardsCarousel {
    private EducationCardsCarousel() {
    }

    public static void setContent(EducationCardsCarouselActivity activity, List cards, boolean useDarkBackground) {
        ComposeView view = new ComposeView(activity);
        view.setBackgroundColor(useDarkBackground ? Color.BLACK : Color.LTGRAY);
        view.setContent((Function2<Composer, Integer, Unit>) (Object) ComposableLambdaKt.composableLambdaInstance(-1300441911, true, (Function2<Composer, Integer, Unit>) (composer, changed) -> {
            if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
                activity.renderBottomBar(cards, false, Modifier.Companion, composer, 0);
            } else {
                composer.skipToGroupEnd();
            }
            return Unit.INSTANCE;
        }));
        // As activity-compose's setContent: the window's view tree gets the activity as its
        // lifecycle, view-model store and saved-state owner before the composition attaches.
        View decorView = activity.getWindow().getDecorView();
        if (ViewTreeLifecycleOwner.get(decorView) == null) {
            ViewTreeLifecycleOwner.set(decorView, activity);
        }
        if (ViewTreeViewModelStoreOwner.get(decorView) == null) {
            ViewTreeViewModelStoreOwner.set(decorView, activity);
        }
        if (ViewTreeSavedStateRegistryOwner.get(decorView) == null) {
            ViewTreeSavedStateRegistryOwner.set(decorView, activity);
        }
        activity.setContentView(view);
    }
}
