/*
 * Names the anchor kinds: two dimensions, four sides, a baseline and an unknown value.
 */
package unnamed;

public enum ConstraintAnchorType {UNKNOWN, HORIZONTAL_DIMENSION, VERTICAL_DIMENSION, LEFT, RIGHT, TOP, BOTTOM, BASELINE}
