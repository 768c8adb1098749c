package unnamed;

import android.media.MediaPlayer;
import android.util.Log;

import androidx.compose.ui.Alignment;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.coreutil.model.data.Product;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import kotlin.jvm.functions.Function1;

/**
 * The device protocols this app speaks (read by ViennaApp from supported_protocols.json) and the
 * products that use them. Kind 23 is the education cards' connectionTracker (ProviderBundle): the
 * target of a card action no store answers, which writes nothing and answers false. Kind 14 is
 * the developer-mode entry "Device Capabilities Test": the entry's device's capabilities go to the
 * log.
 */
public final class Codec implements ActionCallback, DebugActionListener {
    /**
     * Kind 22: the developer mode's mute sound (ActionHandler kind 7), made once; its media player
     * is replaced on every play.
     */
    public static Codec instance;
    public static MediaPlayer mediaPlayerInstance;
    public final int kind;

    public Codec(int kind) {
        this.kind = kind;
    }

    @Override
    public void onResult(Function1 callback) {
        callback.invoke(Boolean.FALSE);
    }

    @Override
    public void handle(DebugAction action) {
        BeatsDevice device = (BeatsDevice) action.selectedDevice.getValue();
        if (device != null) {
            Log.d("vienna_DebugMode", action.label + ": capabilities " + Arrays.toString(device.capabilities));
        }
    }

    public static List<String> supportedProtocols = new ArrayList<>();

    /** Keeps the products whose adapter type names one of the supported protocols. */
    public static List<Product> collectProducts(List<Product> products) {
        List<Product> supported = new ArrayList<>();
        for (Product product : products) {
            if (supportedProtocols.contains(product.getAdapterType().name())) {
                supported.add(product);
            }
        }
        return supported;
    }

    /** Where the carousel puts its footer, its close button, its column content and its box. */
    public static final Alignment footerAlignment = Alignment.Companion.getBottomCenter();
    public static final Alignment.Horizontal horizontalAlignment = Alignment.Companion.getCenterHorizontally();
    public static final Alignment closeAlignment = Alignment.Companion.getTopEnd();
    public static final Alignment contentAlignment = Alignment.Companion.getTopStart();
}
