package unnamed;

public enum TransferType {
    B2P_COMMUNICATION,
    FIRMWARE_TRANSFER;

    /**
     * Built once from values(), so entries follow declaration order.
     */
    private static final EnumEntries $ENTRIES = EnumEntriesFactory.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
