/*
 * Abstract ViewFinder subtype that declares no members of its own.
 */
package unnamed;

public abstract class BindingBase extends ViewFinder {
}
