/*
 * A two-argument predicate that reports whether two objects match.
 */
package unnamed;

public interface ItemMatcher {
    boolean matches(Object first, Object second);
}
