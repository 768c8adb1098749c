/*
 * Works out once, at class load, whether the device reports Amazon as maker and one of two listed
 * model codes, and keeps the answer in isFireTv.
 */
package unnamed;

import android.os.Build;

public abstract class AmazonDeviceCheck {
    public static final boolean isFireTv;

    static {
        boolean z = false;
        if ("Amazon".equals(Build.MANUFACTURER)) {
            String str = Build.MODEL;
            if ("AFTM".equals(str) || "AFTB".equals(str)) {
                z = true;
            }
        }
        isFireTv = z;
    }
}
