/*
 * Marker interface that adds no members to ElementKeyed.
 */
package unnamed;

public interface FeatureContract extends ElementKeyed {
}
