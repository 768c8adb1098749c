package unnamed;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.ui.Alignment;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.animation.core.Easing;
import androidx.compose.animation.core.TweenSpec;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.ComposedModifierKt;
import androidx.compose.ui.Modifier;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.text.HtmlCompat;

/**
 * Switches of the debug tools and the text helpers the screens use for their HTML strings. This
 * build is the localization-check variant (R.bool.isLocalizationScreenCheck): its debug menu and
 * demo mode are on.
 */
public final class AppFlags {
    public static boolean debugMenuEnabled = true;
    /** Runs the app on the fake controller instead of a real device. */
    public static boolean demoMode = true;
    /** Offers a fake firmware update for any device. */
    public static boolean fakeFirmware;
    public static boolean skipChecks;
    /** Starts an untethered device's update without waiting for it to report ready. */
    public static boolean bypassReadyCheck;
    public static boolean featureEnabled;
    public static boolean skipAutoEnable;
    public static boolean skipBluetoothLookup;
    /** Reports Bluetooth as on even without an adapter. */
    public static boolean bluetoothOverride;

    private AppFlags() {
    }

    public static Spanned fromHtml(String text) {
        return HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    /**
     * Each text between a pair of "__" markers becomes a link that runs the action of the same
     * index; the markers are removed.
     */
    public static SpannableStringBuilder linkify(String text, Runnable[] actions) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        int link = 0;
        int start = text.indexOf("__");
        while (start >= 0) {
            int end = text.indexOf("__", start + 2);
            if (end < 0) {
                break;
            }
            int removed = link * 4;
            builder.delete(end - removed, end - removed + 2);
            builder.delete(start - removed, start - removed + 2);
            if (link < actions.length) {
                Runnable action = actions[link];
                builder.setSpan(new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        action.run();
                    }
                }, start - removed, end - removed - 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            link++;
            start = text.indexOf("__", end + 2);
        }
        return builder;
    }

    /** Compose's materializeModifier: resolves composed modifiers for the node being set up. */
    public static Modifier materializeModifier(Composer composer, Modifier modifier) {
        return ComposedModifierKt.materializeModifier(composer, modifier);
    }

    /** Compose's tween with no delay; mask 2 marks the delay as left at its default. */
    public static TweenSpec tween(int durationMillis, Easing easing, int mask) {
        return AnimationSpecKt.tween(durationMillis, 0, easing);
    }

    /** The carousel's close button: an icon-sized button with a cross. */
    public static void closeButton(Function0 onClose, Modifier modifier, Composer composer, int changed) {
        Function2<Composer, Integer, Unit> content = (inner, flags) -> {
            ComposeInterop.text("\u2715", Modifier.Companion, ComposeInterop.textColor, inner);
            return Unit.INSTANCE;
        };
        IconButtonKt.IconButton(onClose, modifier, true, null, null, content, composer, 0, 0x18);
    }

    /**
     * The card's scrolling column (Compose's LazyColumn) with the items content adds; state,
     * padding, arrangement and fling are the defaults when null.
     */
    public static void adaptiveStack(Modifier modifier, DeviceClass deviceClass, Object state, Object padding,
            Alignment.Horizontal alignment, Object arrangement, boolean reverseLayout, Object flingBehavior, Function1 content,
            Composer composer, int changed) {
        LazyDslKt.LazyColumn(modifier, null, null, reverseLayout, null, alignment, null, true, null, content, composer, 0, 0x156);
    }
}
