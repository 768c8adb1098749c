package unnamed;

/**
 * Thrown for a type that has no case of its own (WidgetRenderer.getBudIconResource: SINGLE has no
 * bud icon).
 */
public final class UnsupportedTypeException extends UnsupportedOperationException {
    public final int kind;

    public UnsupportedTypeException(int kind) {
        super("Unsupported type");
        this.kind = kind;
    }
}
