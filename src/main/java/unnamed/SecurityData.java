package unnamed;

/**
 * The device's security identification, read from the device: the fields the firmware
 * personalization request sends.
 */
public class SecurityData {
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

    public SecurityData() {
    }

    /**
     * Reads the identification record a device sends (IDENTIFICATION_GET). The layout is this
     * app's reading: one byte each for the security mode, epoch, domain and production status,
     * little-endian 16-bit board id, chip id and chip revision, 8 bytes of ECID, and the rest as the
     * nonce. A record too short for that throws, which the client logs.
     */
    public SecurityData(byte[] data) throws Exception {
        if (data == null || data.length < 18) {
            throw new Exception("identification too short");
        }
        securityMode = data[0] & 0xFF;
        securityEpoch = data[1] & 0xFF;
        securityDomain = data[2] & 0xFF;
        productionStatus = data[3] & 0xFF;
        boardId = (data[4] & 0xFF) | (data[5] & 0xFF) << 8;
        chipId = (data[6] & 0xFF) | (data[7] & 0xFF) << 8;
        chipRevision = (data[8] & 0xFF) | (data[9] & 0xFF) << 8;
        ecid = java.util.Arrays.copyOfRange(data, 10, 18);
        nonce = java.util.Arrays.copyOfRange(data, 18, data.length);
    }
}
