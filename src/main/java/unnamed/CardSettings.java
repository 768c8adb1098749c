package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * The app's view of the network: whether a connected network is there now.
 */
public final class CardSettings {
    /** The class's static slot, which ComponentFactory reads before getInstance so the class is loaded first. */
    public static CardSettings settings;
    private final ConnectivityManager connectivityManager;

    private CardSettings(Context context) {
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static CardSettings getInstance(Context context) {
        return new CardSettings(context.getApplicationContext());
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
