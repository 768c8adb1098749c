package unnamed;

/** The action of the developer-mode entry "GET CHALLENGE" (its lambda class; what it sends is not in the tree). */
public final class LabelProvider {
    public final int kind;

    public LabelProvider(int kind) {
        this.kind = kind;
    }
}
