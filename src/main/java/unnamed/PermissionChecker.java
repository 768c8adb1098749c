/*
 * Answers whether runtime permissions are granted for a context. A return of 0 from
 * checkSelfPermission means granted.
 */
package unnamed;

import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionChecker
{
    public static boolean permissionsVerified;
    public final Context context;

    public PermissionChecker(final Context context) {
        this.context = context;
    }

    /** A checker for the given context (LocationHelper keeps one for the application context). */
    public static PermissionChecker getInstance(final Context context) {
        return new PermissionChecker(context);
    }

    public static boolean hasBackgroundLocationPermission(final Context context) {
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_BACKGROUND_LOCATION") == 0;
    }

    public static boolean hasBluetoothPermissions(final Context context) {
        // Bluetooth needs both scan and connect granted.
        return ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_SCAN") == 0 && ContextCompat.checkSelfPermission(context, "android.permission.BLUETOOTH_CONNECT") == 0;
    }

    public static boolean hasLocationPermission(final Context context) {
        // Location passes if either fine or coarse access is granted.
        return ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_FINE_LOCATION") == 0 || ContextCompat.checkSelfPermission(context, "android.permission.ACCESS_COARSE_LOCATION") == 0;
    }
}
