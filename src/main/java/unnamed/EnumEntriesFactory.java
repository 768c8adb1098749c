package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.graphics.Shape;

import android.content.Context;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;

/** The button mode state reads, the debug app-update flag read and two Compose helpers, under the name these files give them. */
public final class EnumEntriesFactory {
    private EnumEntriesFactory() {}

    /** The device's button modes, cached modes and listening mode rotation as one state. */
    public static ButtonModeState readButtonModes(BeatsDeviceApi device) {
        return new ButtonModeState(ButtonModeUtils.toMode(device.getButtonModeLeft()), ButtonModeUtils.toMode(device.getButtonModeRight()), ButtonModeUtils.toMode(device.getCachedButtonModeLeft()), ButtonModeUtils.toMode(device.getCachedButtonModeRight()), ButtonModeUtils.toRotation(device.getListeningModeRotation()));
    }

    public static ButtonModeState readModeState(BeatsDeviceApi device) {
        return readButtonModes(device);
    }

    /** The state with mode as its listening mode rotation. */
    public static ButtonModeState withMode(ButtonModeState state, ButtonMode mode) {
        return ButtonModeState.copyWith(state, null, null, mode, 3);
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
