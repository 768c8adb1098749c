/*
 * Declares a duration unit: its base, precision, length in milliseconds, rounding, remainder, and
 * adding or subtracting amounts.
 */
package unnamed;

public interface DurationField {
    DurationField getBase();
    boolean isPrecise();
    long getUnitMillis();

    long roundFloor(long millis);
    long roundCeiling(long millis);
    Rect2 getField(DurationField duration, boolean primary);
    long remainder(long amount);

    long addTo(DurationField field, long amount);
    long subtractFrom(DurationField field, long amount);
}
