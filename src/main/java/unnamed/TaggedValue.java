/*
 * Plain mutable holder for an integer tag, a long number and an arbitrary payload.
 */
package unnamed;

public final class TaggedValue {
    public int tag;
    public long number;
    public Object payload;
}
