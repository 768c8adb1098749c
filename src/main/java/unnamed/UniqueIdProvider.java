package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.File;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;

/**
 * Builds an ID from the APK's last modification time, a random number and the current time,
 * and stores it in the shared preferences.
 */
public final class UniqueIdProvider {

    public static final int DEFAULT_MODE;

    public Context context;

    public Context englishContext;

    static {
        DEFAULT_MODE = 0;
        "vienna_".concat(UniqueIdProvider.class.getSimpleName());
    }

    public final void refreshUniqueId() {
        Context context = this.context;

        // Stays 0 when the package is not found, so the APK time becomes the epoch in the default
        // time zone.
        long l = 0;
        try {
            String packageName = context.getPackageName();
            PackageManager packageManager = context.getPackageManager();
            // ApplicationInfoFlags requires API level 33 or later.
            PackageManager.ApplicationInfoFlags flags = PackageManager.ApplicationInfoFlags.of(0L);
            ApplicationInfo info = packageManager.getApplicationInfo(packageName, flags);
            info.getClass();
            // File.lastModified also returns 0 if the file does not exist or an I/O error occurs.
            l = new File(info.sourceDir).lastModified();
        } catch (PackageManager.NameNotFoundException e) {
            e.getMessage();
        }
        Date date = new Date(l);

        Calendar apkCalendar = Calendar.getInstance();
        apkCalendar.setTime(date);

        Calendar appCalendar = Calendar.getInstance();

        // Fields 11 and 12 are Calendar.HOUR_OF_DAY and MINUTE. Hours are zero-padded but minutes
        // are not, and the random part is 0 to 999, padded to four digits. For example, an APK
        // time of 09:05, random 42 and a current time of 14:30 give 095.0042.1430.
        String str3 = String.format(Locale.US, "%02d", Arrays.copyOf(new Object[]{Integer.valueOf(
                apkCalendar.get(11))}, 1)) + apkCalendar.get(12) + "." +
                String.format(Locale.US, "%04d", Arrays.copyOf(new Object[]{
                        Integer.valueOf(
                                new Random().nextInt(1000))}, 1)) + '.' +
                (String.format(Locale.US, "%02d", Arrays.copyOf(new Object[]{
                        Integer.valueOf(
                                appCalendar.get(11))}, 1)) + appCalendar.get(12));

        // apply() updates the in-memory preferences at once and writes to disk in the background.
        AppContainer.getInstance(context).preferences.edit().putString("key_vienna_unique_id", str3).apply();
    }
}
