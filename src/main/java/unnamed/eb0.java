package unnamed;

import java.nio.charset.Charset;
import kotlin.text.Charsets;

/** Kotlin's Charsets under the name these files give it: b is UTF_8. */
public final class eb0 {
    public static final Charset b = Charsets.UTF_8;

    private eb0() {}
}
