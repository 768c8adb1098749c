/*
 * Abstract subclass of ViewFinder that declares no members of its own.
 */
package unnamed;

public abstract class AbstractSpec extends ViewFinder {
}
