package unnamed;

import java.nio.charset.Charset;

import kotlin.text.Charsets;

/** Kotlin's Charsets under its renamed name. */
public final class CharsetConstants {
    private CharsetConstants() {}

    public static final Charset UTF_8 = Charsets.UTF_8;
    public static final Charset CHARSET_UTF8 = Charsets.UTF_8;
}
