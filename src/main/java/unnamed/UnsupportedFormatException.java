/*
 * Checked exception whose message is the given text, a space, then the format. The short
 * constructor supplies a default text.
 */
package unnamed;

public final class UnsupportedFormatException extends Exception {
    public UnsupportedFormatException(String string, uk audioFormat) {
        super(string + " " + audioFormat);
    }

    public UnsupportedFormatException(uk audioFormat) {
        this("Unhandled input format:", audioFormat);
    }
}
