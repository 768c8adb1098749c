package unnamed;

/**
 * The stored copy of a device's button modes (Property.BUTTON_MODE_CACHED, JSON): the two button
 * modes and the two cached ones, in the order setEqualizer takes them.
 */
public final class CachedButtonModeData {
    public int first;
    public int second;
    public int third;
    public int fourth;

    public CachedButtonModeData(int first, int second, int third, int fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
