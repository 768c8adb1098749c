package unnamed;

/**
 * The localized-assets repository (DefinitionFactory case 10): the DAO of the localized-assets
 * database, which DeviceTaskCoroutine2 (id 25) stores the downloaded features and contents with.
 */
public final class LocalizedAssetsSource {
    public StyleHolder dao;
    public String tag;
}
