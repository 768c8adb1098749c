/*
 * Static helpers that never return normally: each one throws at once, so a caller can end a branch
 * or a failed check with a single call. Those taking a String message throw NullPointerException
 * carrying it, except the two-argument fail, which wraps its cause in RuntimeException, and the
 * IllegalArgumentException and RuntimeException helpers at the end. The no-argument helpers throw
 * NoWhenBranchMatchedException, except abort and throwNothing, which throw
 * KotlinNothingValueException. No helper holds state, and the private constructor leaves the class
 * without instances.
 */
package unnamed;

import kotlin.KotlinNothingValueException;
import kotlin.NoWhenBranchMatchedException;

/**
 * The throw helpers these files call under this name: a view binding's missing view and other
 * null failures (NullPointerException with the message), Kotlin's unmatched when branch, a call
 * that returned Nothing, and failed require checks (IllegalArgumentException) and runtime errors.
 */
public final class Logger3 {
    private Logger3() {}

    /**
     * This and the next five message helpers, down to failNull, all throw NullPointerException, so
     * a caller catching that type catches all six.
     */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void error(String message) {
        throw new NullPointerException(message);
    }

    public static void logError(String message) {
        throw new NullPointerException(message);
    }

    public static void throwMissingView(String message) {
        throw new NullPointerException(message);
    }

    public static void reportError(String message) {
        throw new NullPointerException(message);
    }

    public static void failNull(String message) {
        throw new NullPointerException(message);
    }

    /**
     * The cause is kept as the RuntimeException's cause, so its stack trace survives in the thrown
     * exception.
     */
    public static void fail(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    /**
     * Helpers with names like log, logDebug and warn throw too; none of them writes anything
     * before throwing.
     */
    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwNoBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void failUnmatchedBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unexpectedBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void reportUnreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void failUnreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void failUnexpected() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unexpectedResult() {
        throw new NoWhenBranchMatchedException();
    }

    public static void reportUnexpectedState() {
        throw new NoWhenBranchMatchedException();
    }

    public static void onUnexpectedValue() {
        throw new NoWhenBranchMatchedException();
    }

    public static void logUnexpected() {
        throw new NoWhenBranchMatchedException();
    }

    public static void logError() {
        throw new NoWhenBranchMatchedException();
    }

    public static void log() {
        throw new NoWhenBranchMatchedException();
    }

    public static void logDebug() {
        throw new NoWhenBranchMatchedException();
    }

    public static void warn() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * KotlinNothingValueException is the error for a call typed as returning Nothing that came
     * back anyway.
     */
    public static void abort() {
        throw new KotlinNothingValueException();
    }

    public static void throwNothing() {
        throw new KotlinNothingValueException();
    }

    public static void throwIllegalArgumentMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * The message is turned to text first, so a null argument throws NullPointerException here
     * instead of IllegalArgumentException.
     */
    public static void throwIllegalArgumentObject(Object message) {
        throw new IllegalArgumentException(message.toString());
    }

    public static void throwRuntimeException(String message) {
        throw new RuntimeException(message);
    }
}
