/*
 * Three-valued marker for no change, an addition or a removal.
 */
package unnamed;

public enum ChangeKind {
    NONE,
    ADDING,
    REMOVING
}
