/*
 * Contract for a source that yields a current value and tests whether a given value is accepted.
 */
package unnamed;

public interface ValueFilter {
    Object current();

    boolean accepts(Object t);
}
