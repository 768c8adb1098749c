/*
 * Four constants in ordinal order: SINGLE, LEFT_BUD, RIGHT_BUD and CASE.
 */
package unnamed;

public enum BudType {
    SINGLE,
    LEFT_BUD,
    RIGHT_BUD,
    CASE;
}
