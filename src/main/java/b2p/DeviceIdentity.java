package b2p;

/**
 * The identity record a B2P device reports: the security identification (SecurityData) with the
 * sign and fuse bytes of its firmware; BeatsDevice reads it through DeviceStatus.identity.
 */
public final class DeviceIdentity extends unnamed.SecurityData {
    public byte signState;
    public byte fuseState;
}
