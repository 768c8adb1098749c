/*
 * Implements SessionOwner by holding a single mutable Codec field.
 */
package unnamed;

public final class SessionHolder implements SessionOwner {
   public Codec session;
}
