/*
 * Holds one MetadataDecoderFactory built with argument 17, shared from the time the class loads.
 */
package unnamed;

public abstract class DefaultSpacing {
    public static final MetadataDecoderFactory DEFAULT_FACTORY = new MetadataDecoderFactory(17);
}
