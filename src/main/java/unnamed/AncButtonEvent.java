package unnamed;

/** Noise control was chosen for the bud's press and hold; the write is pending. */
public final class AncButtonEvent extends ButtonEvent {
}
