/*
 * Declares an abstract subclass of EnumEntriesFactory that adds no members of its own.
 */
package unnamed;

public abstract class AbstractTypeAdapterBase extends EnumEntriesFactory {
}
