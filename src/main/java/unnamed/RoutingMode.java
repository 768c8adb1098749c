package unnamed;

/** The screens whose localized media the app downloads, by the id the assets are stored under. */
public enum RoutingMode {
    WELCOME("welcome"),
    EXPLORE_BEATS("explore_beats");

    private final String id;

    RoutingMode(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
