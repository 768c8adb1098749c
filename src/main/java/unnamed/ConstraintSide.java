/*
 * Sides and center axes a layout constraint can attach to, plus NONE.
 */
package unnamed;

public enum ConstraintSide {
    NONE,
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    BASELINE,
    CENTER,
    CENTER_X,
    CENTER_Y
}
