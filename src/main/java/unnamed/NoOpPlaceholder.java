/*
 * Empty implementation of Placeholder that adds no state or behavior of its own.
 */
package unnamed;

public final class NoOpPlaceholder implements Placeholder {}
