package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

import android.content.Context;

import kotlin.ranges.RangesKt;

/** Kotlin range helpers and the debug app-update flag read, under the name these files give them. */
public final class EnumEntriesFactory {
    private EnumEntriesFactory() {}

    public static float clamp(float value, float minimum, float maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    public static float coerceIn(float value, float minimum, float maximum) {
        return RangesKt.coerceIn(value, minimum, maximum);
    }

    /** The flag the debug screen writes to CheckAppUpdateConfig; false until it is written. */
    public static boolean hasAppUpdate(Context context) {
        return context.getApplicationContext().getSharedPreferences("CheckAppUpdateConfig", 0).getBoolean("CheckAppUpdateAvailable", false);
    }

    /** Compose's RectangleShape. */
    public static final Shape rectangle = RectangleShapeKt.getRectangleShape();

    /** Compose's rememberComposableLambda: the lambda kept under key, tracked for recomposition. */
    public static ComposableLambda rememberLambda(int key, Object block, Composer composer) {
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
