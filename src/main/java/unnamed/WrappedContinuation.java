/*
 * Passes a BinaryCallback to CallbackHolder and adds nothing else.
 */
package unnamed;

public final class WrappedContinuation
extends CallbackHolder {
    public WrappedContinuation(BinaryCallback block) {
        super(block);
    }
}
