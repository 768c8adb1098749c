/*
 * Holds a single shared NamedMarker instance labelled NO_OWNER.
 */
package unnamed;

public abstract class NoOwnerHolder {
    public static final NamedMarker NO_OWNER = new NamedMarker("NO_OWNER");
}
