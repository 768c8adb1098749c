/*
 * STAND-IN for the Play age-signals library's error: the failed check's error code.
 */
package unnamed;

public final class AgeSignalsException extends Exception {
    public final int errorCode;

    public AgeSignalsException(int errorCode) {
        super("Age signals error " + errorCode);
        this.errorCode = errorCode;
    }
}
