/*
 * Three sides, with CASE declared between LEFT and RIGHT, so its ordinal is 1.
 */
package unnamed;

public enum Side {
    LEFT,
    CASE,
    RIGHT
}
