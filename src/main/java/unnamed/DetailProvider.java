package unnamed;

/** The action of the developer-mode entry "EndCall Test GET" (its lambda class; what it sends is not in the tree). */
public final class DetailProvider {
    public final int kind;

    public DetailProvider(int kind) {
        this.kind = kind;
    }
}
