package unnamed;

/**
 * What the press-and-hold screens show (CustomConfigurationViewModel's state): whether the buds'
 * press and hold sets the volume, and each bud's label.
 */
public final class PressAndHoldState {
    public final boolean enabled;
    public final LabelPair labels;

    public PressAndHoldState(boolean enabled, LabelPair labels) {
        this.enabled = enabled;
        this.labels = labels;
    }
}
