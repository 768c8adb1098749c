package o;

/** Callback a BeatsBondDeviceConnectQueue holds for bond results. */
public interface BondCallback {
}
