/*
 * Abstract base that adds one integer constant, zero, to AaptResourceTypes for its subclasses.
 */
package unnamed;

public abstract class BaseDefaults extends AaptResourceTypes {
    public static final int DEFAULT_INDEX = 0;
}
