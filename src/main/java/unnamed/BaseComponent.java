/*
 * Abstract subtype of ViewFinder that adds no members itself.
 */
package unnamed;

public abstract class BaseComponent extends ViewFinder {}
