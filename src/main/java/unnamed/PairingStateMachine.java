package unnamed;

/** The pairing steps of a PairingController2, which it drives. */
public final class PairingStateMachine {
    public PairingController2 controller;
}
