package unnamed;

/**
 * Supplies a Source on each call to get. Whether it is fresh or shared is left to the
 * implementation.
 */
public interface Provider2 {
    Source get();
}
