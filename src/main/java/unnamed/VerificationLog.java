/*
 * Holds one static Logger4, built from a tag string and 5, for callers to share.
 */
package unnamed;

public abstract class VerificationLog {
    public static final Logger4 LOG = new Logger4("PhoneskyVerificationUtils", 5);
}
