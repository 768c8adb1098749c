/*
 * STAND-IN for the Play age-signals library's service intent (its bind intent to the store's
 * service); see ServiceHolder.
 */
package unnamed;

import android.content.Intent;

public final class IntentFactory {
    public static final Intent serviceIntent = new Intent("com.google.android.play.agesignals.BIND_AGE_SIGNALS_SERVICE").setPackage("com.android.vending");
}
