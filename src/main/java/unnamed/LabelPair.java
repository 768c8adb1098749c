package unnamed;

/** The labels of the left (first) and right (second) bud's press and hold, as string ids. */
public final class LabelPair {
    public final int first;
    public final int second;

    public LabelPair(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
