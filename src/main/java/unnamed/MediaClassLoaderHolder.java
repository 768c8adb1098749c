package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.EffectsKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Shape;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/** Compose's clip, rememberCoroutineScope, LaunchedEffect and collectAsState's effect, as the carousel names them; and a share intent's files, as the debug screen names it. */
public final class MediaClassLoaderHolder {
    public static Modifier clip(Modifier modifier, Shape shape) {
        return ClipKt.clip(modifier, shape);
    }

    public static CoroutineScope rememberScope(Composer composer) {
        return EffectsKt.createCompositionCoroutineScope(EmptyCoroutineContext.INSTANCE, composer);
    }

    public static void launchEffect(Function2 block, Composer composer, Object key) {
        EffectsKt.LaunchedEffect(key, block, composer, 0);
    }

    /** Compose's collectAsState effect: block collects flow into the state, in context; keyed on both. */
    public static void collectState(Object flow, Object context, Function2 block, Composer composer) {
        EffectsKt.LaunchedEffect(flow, context, block, composer, 0);
    }

    /** The files a share intent sends: the URIs as its stream, readable by the receiver. */
    public static void attachUris(android.content.Context context, android.content.Intent intent, java.util.ArrayList uris) {
        intent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris);
        intent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION);
    }
}
