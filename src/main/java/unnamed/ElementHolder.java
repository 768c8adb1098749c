/*
 * Holds the HeldElement varargs array exactly as passed, so a caller's array is shared.
 */
package unnamed;

public final class ElementHolder {
    public final HeldElement[] elements;

    public ElementHolder(HeldElement... elements) {
        this.elements = elements;
    }
}
