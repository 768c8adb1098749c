package unnamed;

/**
 * R8 merged several small objects under this name; kind says which one an instance is. Kind 15 is
 * the GATT update presenter's image loader, which the presenter only checks is set.
 */
public final class MetadataDecoderFactory {
    public final int kind;

    public MetadataDecoderFactory(int kind) {
        this.kind = kind;
    }
}
