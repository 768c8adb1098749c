/*
 * An Atom holding three int values, reporting one fixed integer type code.
 */
package unnamed;

public final class TypedRecord implements Atom {
    public int firstValue;
    public int secondValue;
    public int thirdValue;

    @Override
    public final int getType() {
        return 1751742049;
    }
}
