/*
 * Mutable holder for one TransferState, kept in its public field.
 */
package unnamed;

public final class StateHolder6 {

    public TransferState state;
}
