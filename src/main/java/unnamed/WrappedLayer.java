/*
 * Subclass of ConnectionFlags that only passes its ButtonModeState to the parent constructor.
 */
package unnamed;

public final class WrappedLayer extends ConnectionFlags {
    public WrappedLayer(ButtonModeState buttonModeState) {
        super(buttonModeState);
    }
}
