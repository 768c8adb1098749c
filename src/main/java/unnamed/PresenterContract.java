/*
 * Adds no members to BaseContract; it only names a distinct type.
 */
package unnamed;

public interface PresenterContract extends BaseContract {
}
