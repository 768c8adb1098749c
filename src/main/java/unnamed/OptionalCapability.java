/*
 * Sequence2 whose isEnabled reports false unless an implementer overrides it.
 */
package unnamed;

public interface OptionalCapability extends Sequence2 {

    @Override
    public default boolean isEnabled() {
        return false;
    }

}
