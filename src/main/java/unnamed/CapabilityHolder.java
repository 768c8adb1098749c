/*
 * Declares a subtype of CapabilityMarker that adds no members.
 */
package unnamed;

public interface CapabilityHolder extends CapabilityMarker {}
