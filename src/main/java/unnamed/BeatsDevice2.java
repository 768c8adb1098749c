/*
 * Contract for a device handle that declares getters for state and identifying data, setters and
 * commands, and byte-array read and write operations. It holds no code; an implementer supplies
 * every member. The same device can be driven through plain getters such as getListeningMode and
 * matching setters such as setListeningMode. It is linked to a client base through attachBase.
 */
package unnamed;

import com.apple.beats.BeatsBase;

public interface BeatsDevice2 {
    /**
     * Every set method here except setDeviceNames returns a boolean, so callers can tell whether
     * the change was accepted.
     */
    boolean setButtonMode(final int first, final int second, final int third, final int fourth);

    int getHeartRateSensor();

    boolean setCaseOpen(final boolean open);

    boolean hasFeature(final int feature);

    byte[] getPairingKey();

    byte[] getCertificate();

    byte[] getNonce();

    boolean isConnected();

    int getVersionCode();

    byte getStatusByte();

    int[] getSupportedModes();

    void setDeviceNames(final String[] names);

    boolean isPlaying();

    boolean supportsCommand(final int command);

    byte[] getRawConfig();

    boolean isCharging();

    boolean isMuted();

    boolean setName(final String name);

    /**
     * Returns a boolean, unlike sendChallenge, which also takes byte arrays but returns nothing.
     */
    boolean sendPayload(final int type, final byte[] payload);

    boolean setCueSounds(final boolean enabled);

    void reset();

    boolean isSupported(final int value);

    int getProtocolVersion();

    boolean setAutoMode(final boolean enabled);

    boolean setEndCallControl(final int mode);

    boolean setLocked(final boolean locked);

    byte[] getRawState();

    boolean isEnabledFor(final int value);

    byte[] getSessionKey();

    boolean isReady();

    void writeConfig(final byte[] config);

    boolean hasCapability(final int capability);

    byte[] getSerial();

    int getStatus();

    byte[] getFirmwareBlob();

    boolean isBusy();

    void updateDeviceInfo(final String name, final int value, final boolean flag);

    boolean isPaired();

    /**
     * BeatsCommandTask calls a method of this same name and shape on the client's adapter and logs
     * a failure when it returns false.
     */
    boolean verifyPayload(final byte[] payload);

    boolean isFlagSet(final int flag);

    boolean applyOption(final boolean enabled);

    void refresh();

    int[] getModes();

    boolean setAutoPlay(final boolean flag);

    boolean matchesPayload(final byte[] payload);

    byte getMode();

    /**
     * Takes an index plus a byte array, the same parameters as writeSlice.
     */
    byte[] getSlice(final int index, final byte[] data);

    boolean isSet(final int value);

    /**
     * Takes a BeatsBase, the type that BeatsClient extends; BeatsCommandTask stores a client in a
     * BeatsBase variable.
     */
    void attachBase(final BeatsBase base);

    boolean isActive();

    boolean hasOption(final int option);

    boolean startSealSetup();

    void writeSlice(final int index, final byte[] data);

    boolean setEnabled(final boolean enabled);

    boolean isOpen();

    int getActiveSource();

    boolean getAutoAnswer();

    boolean getAutoPlay();

    byte[] getChargeState();

    int getEndCallControl();

    String getFirmwareVersion();

    String getFirmwareVersionFriendly();

    byte[] getIdentification();

    byte[] getInCaseToneVolume();

    boolean getInCaseTones();

    boolean getInEarDetection();

    byte[] getInfo();

    int getListeningMode();

    int getListeningModeRotation();

    int getMicrophoneMode();

    byte[] getName();

    int getProductId();

    int getSeed();

    String getSerialNumber();

    String getSerialNumberLeft();

    String getSerialNumberRight();

    byte[] getSharingMode();

    byte[] getToneVolume();

    String getUbid();

    boolean requestForceTransfer();

    boolean requestTransfer();

    void sendChallenge(final byte[] challenge, final byte[] data);

    boolean setEndCallControlV2(final int control, final int value);

    boolean setListeningMode(final int mode);

    boolean setSecondaryVolume(final int volume);

    boolean stopTransfer();
}
