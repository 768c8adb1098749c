package unnamed;

/**
 * The device's security identification, read from the device: the fields the firmware
 * personalization request sends.
 */
public final class SecurityData {
    public int securityMode;
    public int securityEpoch;
    public int securityDomain;
    public int productionStatus;
    public byte[] nonce;
    public byte[] ecid;
    public int boardId;
    public int chipId;
    public int chipRevision;

    /**
     * The bytes as lower-case hex, two digits each; null gives null.
     */
    public static String asString(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
