package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** Reads a file of the app's assets as text. */
public final class AssetUtils {
    private AssetUtils() {
    }

    /** The asset's text, or null when it can't be read. */
    public static String readAsset(Context context, String fileName) {
        try (InputStream stream = context.getAssets().open(fileName);
                Scanner scanner = new Scanner(stream, StandardCharsets.UTF_8.name())) {
            return scanner.useDelimiter("\\A").hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            return null;
        }
    }
}
