package unnamed;

/** The media state of a card that has a video: it plays only while isPlaying. */
public final class ActiveBudLocation {
    public boolean isPlaying;
}
