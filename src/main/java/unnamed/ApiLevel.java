package unnamed;

import android.os.Build;

/** The Android API level as Kotlin's platform implementations read it. */
public final class ApiLevel {
    private ApiLevel() {}

    public static final Integer a = Build.VERSION.SDK_INT;
}
