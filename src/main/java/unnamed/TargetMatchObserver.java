package unnamed;

/**
 * Records whether the target value has been received.
 */
public final class TargetMatchObserver implements EventObserver {
    public boolean matched;
    public ObservedValue target;

    @Override
    public final void onEvent(EventSource source, Object payload) {
        // This is an identity check, so an equal but distinct payload never sets matched. Once
        // set, matched stays true.
        if (payload == this.target) {
            this.matched = true;
        }
    }
}
