package unnamed;

/**
 * Supplies a single value on demand.
 */
public interface ValueProvider2
{
    Object provide();
}
