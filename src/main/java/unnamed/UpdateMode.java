package unnamed;

/**
 * How a firmware update of a device runs: with the user (attended) or on its own (unattended).
 * getValue is the name analytics report.
 */
public enum UpdateMode {
    ATTENDED("attended"),
    UNATTENDED("unattended");

    private final String value;

    UpdateMode(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
