/*
 * Shared newline constants: LF and CRLF as Combined values, and a Logger4 token for the line feed.
 */
package unnamed;

public abstract class NewlineConstants {
    public static final Combined LF = Combined.fromString("\n");

    public static final Combined CRLF = Combined.fromString("\r\n");

    public static final Logger4 NEWLINE_TOKEN = new Logger4("\n", 2);
}
