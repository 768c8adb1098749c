/*
 * Mutable box holding a single ValueRecord in a public field.
 */
package unnamed;

public final class ValueHolder {
    public ValueRecord value;
}
