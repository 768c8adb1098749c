package unnamed;

public enum LaunchPhase {
    Initial,
    Main,
    Final;

    /**
     * Built once from values(), so every getEntries call returns this same shared instance.
     */
    private static final od1 $ENTRIES = y92.z(values());

    public static od1 getEntries() {
        return $ENTRIES;
    }
}
