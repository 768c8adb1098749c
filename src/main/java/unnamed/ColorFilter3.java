package unnamed;

import android.content.Context;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.CardKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.platform.TestTagKt;

import com.apple.bnd.R;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

/**
 * Static helpers that R8 merged under one name: the network view's factory, and the education
 * cards' composables (their card frame, title row and buttons) written as compiled composables
 * that hand on to material3.
 */
public final class ColorFilter3 {
    private ColorFilter3() {
    }

    public static CardSettings getInstance(Context context) {
        return CardSettings.getInstance(context);
    }

    /** material3's Card with its default colours, elevation and no border. */
    public static void card(Modifier modifier, Shape shape, Object colors, Object elevation, ComposableLambda content,
            Composer composer, int changed) {
        CardKt.Card(modifier, shape, null, null, null, (Function3) content, composer, changed, 0x1C);
    }

    /**
     * The card's title, then its subtitle; while enabled, tapping the subtitle runs onTap (the
     * card's link).
     */
    public static void titleRow(String title, Function0 onTap, Modifier modifier, boolean enabled, String subtitle,
            Composer composer, int changed) {
        Modifier base = modifier != null ? modifier : Modifier.Companion;
        ComposeInterop.text(title, base, ComposeInterop.textColor, composer);
        if (subtitle != null && subtitle.length() != 0) {
            ComposeInterop.text(subtitle, ComposeInterop.clickable(base, enabled, onTap), ComposeInterop.textColor, composer);
        }
    }

    /** The next button, or the done button on the last card. */
    public static void nextButton(boolean isLast, Function0 onNext, Modifier modifier, boolean hasTitle, String testTag,
            Composer composer, int changed) {
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        String label = context.getString(isLast ? R.string.education_cards_done : R.string.next);
        button(label, onNext, modifier, testTag, composer);
    }

    /** The card's two option buttons, labelled with the buttons' titles. */
    public static void optionButtons(List buttons, Function0 onFirst, Function0 onSecond, Modifier modifier,
            boolean hasTitle, String firstTag, String secondTag, Composer composer, int changed) {
        Context context = composer.consume(AndroidCompositionLocals_androidKt.getLocalContext());
        button(context.getString(((PopupCardButton) buttons.get(0)).title), onFirst, modifier, firstTag, composer);
        button(context.getString(((PopupCardButton) buttons.get(1)).title), onSecond, modifier, secondTag, composer);
    }

    private static void button(String label, Function0 onClick, Modifier modifier, String testTag, Composer composer) {
        Modifier tagged = TestTagKt.testTag(modifier != null ? modifier : Modifier.Companion, testTag);
        Function3<RowScope, Composer, Integer, Unit> content = (scope, inner, flags) -> {
            ComposeInterop.text(label, Modifier.Companion, ComposeInterop.textColor, inner);
            return Unit.INSTANCE;
        };
        ButtonKt.Button(onClick, tagged, true, null, null, null, null, null, null, content, composer, 0, 0x1F8);
    }
}
