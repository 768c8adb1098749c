package b2p;

/**
 * The sign and fuse bytes a B2P device reports about its firmware identity; BeatsDevice reads them
 * through DeviceStatus.identity.
 */
public final class DeviceIdentity {
    public byte signState;
    public byte fuseState;
}
