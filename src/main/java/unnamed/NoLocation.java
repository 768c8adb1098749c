package unnamed;

/** The media state of a card without media. */
public final class NoLocation {
    public static final NoLocation none = new NoLocation();

    private NoLocation() {
    }
}
