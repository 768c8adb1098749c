/*
 * Holds a count that must not be negative; the constructor passes value >= 0 to
 * Assertions.checkArgument before storing it.
 */
package unnamed;

public final class Count {
    public static final Count ZERO = new Count(0L);
    public final long value;

    public Count(long value) {
        Assertions.checkArgument(value >= 0L);
        this.value = value;
    }
}
