/*
 * Plain holder of a label, a value, a width and a height, with two shared ValueComparator
 * constants.
 */
package unnamed;

public final class FieldStyle {
    public static final ValueComparator LABEL_STYLE = new ValueComparator(19);
    public static final ValueComparator VALUE_STYLE = new ValueComparator(20);
    public int height;
    public String label;
    public String value;
    public int width;
}
