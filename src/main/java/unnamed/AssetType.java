package unnamed;

/** Kind of a localized media asset, by the type name the asset list gives it. */
public enum AssetType {
    IMAGE("image"),
    VIDEO("video");

    private final String id;

    AssetType(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
