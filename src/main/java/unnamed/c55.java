package unnamed;

import java.io.File;
import kotlin.io.FilesKt;

/** Kotlin's file helpers under the name these files give them: N is File.readBytes(). */
public final class c55 {
    private c55() {}

    public static byte[] N(File file) {
        return FilesKt.readBytes(file);
    }
}
