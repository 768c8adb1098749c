package unnamed;

/** A card with one next/done button; isLast makes it the done button of the last card. */
public final class SingleActionState {
    public boolean isLast;
}
