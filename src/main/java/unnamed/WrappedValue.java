/*
 * Thin StateHolderTask subclass that only passes its value to the superclass constructor.
 */
package unnamed;

public final class WrappedValue extends StateHolderTask {
    public WrappedValue(Object obj) {
        super(obj);
    }
}
