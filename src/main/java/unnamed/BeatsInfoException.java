/*
 * Declares an abstract checked exception with no members, so only subclasses can be thrown.
 */
package unnamed;

public abstract class BeatsInfoException extends Exception {}
