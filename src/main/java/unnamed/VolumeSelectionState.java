package unnamed;

/** The volume configuration screen's state: the bud being set and the volume mode it holds. */
public final class VolumeSelectionState {
    public final BudSide budSide;
    public final ButtonMode buttonMode;

    public VolumeSelectionState(BudSide budSide, ButtonMode buttonMode) {
        this.budSide = budSide;
        this.buttonMode = buttonMode;
    }
}
