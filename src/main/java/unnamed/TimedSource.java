/*
 * Supplies a time in milliseconds, a brush snapshot and a fraction.
 */
package unnamed;

public interface TimedSource {
    long getTimeMillis();

    BrushSpec getSnapshot();

    float getFraction();
}
