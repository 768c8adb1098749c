/*
 * Supplies the current time in nanoseconds through a single getter.
 */
package unnamed;

public interface TimeSource {
    long getTimeNanos();
}
