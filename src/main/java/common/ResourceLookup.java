package common;

import android.content.Context;
import android.content.res.Resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/** Finds resources by name at run time. */
public final class ResourceLookup {
    /** The id of the resource named "type/name" in the package, or 0 when there is none. */
    public static int getResourceId(Context context, String name, String packageName) {
        return context.getResources().getIdentifier(name, null, packageName);
    }

    /** The text of the raw resource with this name, else of the string resource with this name. */
    public static String readText(Context context, String name) throws IOException {
        Resources resources = context.getResources();
        int rawId = resources.getIdentifier(name, "raw", context.getPackageName());
        if (rawId != 0) {
            try (InputStream in = resources.openRawResource(rawId); Scanner scanner = new Scanner(in, "UTF-8")) {
                return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
            }
        }
        int stringId = resources.getIdentifier(name, "string", context.getPackageName());
        if (stringId != 0) {
            return resources.getString(stringId);
        }
        throw new FileNotFoundException(name);
    }
}
