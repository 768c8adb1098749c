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
    public final Context context;

    private CardSettings(Context context) {
        this.context = context;
        this.connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public static CardSettings getInstance(Context context) {
        return new CardSettings(context.getApplicationContext());
    }

    /** The same as getInstance, under the name the connect guide uses. */
    public static CardSettings getNetworkMonitor(Context context) {
        return getInstance(context);
    }

    /** The same as isNetworkAvailable, under the name the connect guide uses. */
    public boolean isConnected() {
        return isNetworkAvailable();
    }

    /** The same as isNetworkAvailable, under the name the drawer uses. */
    public boolean isOnline() {
        return isNetworkAvailable();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
