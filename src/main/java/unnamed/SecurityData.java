package unnamed;

/**
 * The identification record a device sends (IDENTIFICATION_GET): its chip and security fields,
 * read in the order ApSecurityInfo declares them. The layout is this app's reading: one byte each
 * for the security mode, epoch, domain and production status, little-endian 16-bit board id, chip
 * id and chip revision, then 8 bytes of ECID and the rest as the nonce. A record too short for
 * that throws, which the client logs.
 */
public final class SecurityData {
    public final byte[] data;
    public int securityMode;
    public int securityEpoch;
    public int securityDomain;
    public int productionStatus;
    public int boardId;
    public int chipId;
    public int chipRevision;
    public byte[] ecid;
    public byte[] nonce;

    public SecurityData(byte[] data) throws Exception {
        if (data == null || data.length < 18) {
            throw new Exception("identification too short");
        }
        this.data = data;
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
