/*
 * Adapts one kind of Beats device to the BeatsDevice2 interface by forwarding part of its methods
 * to native functions in the BcdAdapter library. Each native call receives the handle stored in
 * nativeHandle. attachBase must run first: it creates the native instance from a BeatsBase and
 * stores the handle, and refresh releases that instance and sets the handle to 0. Methods with no
 * native counterpart return fixed values such as false, -1, 0, null or an empty array. Every call
 * on the Java side, including the firmware transfer, runs on the caller's thread.
 */
package com.apple.beats.adapters;

import com.apple.beats.BeatsBase;

import unnamed.BeatsDevice2;

public class BcdAdapter implements BeatsDevice2 {
    static {
        // Runs once, when the class is initialised. If the library cannot be found,
        // System.loadLibrary throws UnsatisfiedLinkError and class initialisation fails, so no
        // instance can be created.
        System.loadLibrary("BcdAdapter");
    }

    // Handle of the native adapter instance, -1 when initialisation failed
    public long nativeHandle;

    /**
     * Native entry points in the BcdAdapter library. Apart from bcdInit, which takes the BeatsBase
     * and returns the handle, each one takes that handle as its first argument.
     */
    private native boolean bcdConfirmConnection(long nativePtr);

    private native long bcdInit(BeatsBase baseP);

    private native void bcdDeInit(long nativePtr);

    private native byte[] bcdGetName(long nativePtr);

    private native byte bcdGetBattery(long nativePtr);

    private native String bcdGetSerialNumber(long nativePtr);

    private native String bcdGetFirmwareVersion(long nativePtr);

    private native byte bcdGetColorId(long nativePtr);

    private native int bcdGetDevFused(long nativePtr);

    private native int bcdGetListeningMode(long nativePtr);

    private native boolean bcdSetListeningMode(long nativePtr, int listeningModeP);

    private native boolean bcdSetName(long nativePtr, String nameP);

    private native boolean bcdSetAutoPlay(long nativePtr, boolean autoPlayP);

    private native boolean bcdGetAutoPlay(long nativePtr);

    private native boolean bcdSetAutoAnswer(long nativePtr, boolean autoAnswerP);

    private native boolean bcdGetAutoAnswer(long nativePtr);

    /**
     * The two byte-transfer natives order their arguments differently: bcdRequest takes the length
     * before the array, while bcdReceivedBytes takes the array before the length. getSlice and
     * writeSlice follow these orders.
     */
    private native byte[] bcdRequest(long nativePtr, int lP, byte[] xP);

    private native void bcdReceivedBytes(long nativePtr, byte[] xP, int lP);

    private native void bcdTransferFirmware(long nativePtr, String hexFileP);

    private native int bcdGetProductId(long nativePtr);


    /**
     * This method and every other one here that calls no native function is a fixed placeholder.
     * It never reads nativeHandle, so it also answers before attachBase or after refresh.
     */
    @Override
    public final boolean setButtonMode(int first, int second, int third, int fourth) {
        return false;
    }

    @Override
    public final int getHeartRateSensor() {
        return -1;
    }

    @Override
    public final boolean setCaseOpen(boolean open) {
        return false;
    }

    @Override
    public final boolean hasFeature(int feature) {
        return false;
    }

    @Override
    public final byte[] getPairingKey() {
        // Returns null rather than an empty array, unlike getNonce below, so callers must check
        // for null before reading a length.
        return null;
    }

    @Override
    public final byte[] getCertificate() {
        return null;
    }

    @Override
    public final byte[] getNonce() {
        return new byte[0];
    }

    @Override
    public final boolean isConnected() {
        return false;
    }

    @Override
    public final int getVersionCode() {
        // The byte from bcdGetColorId is sign-extended to int, so a native value of 0xFF arrives
        // as -1 and 0x7F as 127.
        return this.bcdGetColorId(this.nativeHandle);
    }

    @Override
    public final byte getStatusByte() {
        // The byte from bcdGetBattery is returned unchanged, so values above 0x7F read as
        // negative.
        return this.bcdGetBattery(this.nativeHandle);
    }

    @Override
    public final int[] getSupportedModes() {
        return new int[0];
    }

    @Override
    public final void setDeviceNames(String[] names) {
    }

    @Override
    public final boolean isPlaying() {
        return false;
    }

    @Override
    public final boolean supportsCommand(int command) {
        return false;
    }

    @Override
    public final byte[] getRawConfig() {
        return new byte[0];
    }

    @Override
    public final boolean isCharging() {
        // The result comes from bcdConfirmConnection. isConnected above is a fixed false and does
        // not consult the device.
        return this.bcdConfirmConnection(this.nativeHandle);
    }

    @Override
    public final boolean isMuted() {
        return false;
    }

    @Override
    public final boolean setName(String name) {
        // The new name goes to native code as a String, while getName returns it as raw bytes from
        // bcdGetName, so reading it back needs a decoding step.
        return this.bcdSetName(this.nativeHandle, name);
    }

    @Override
    public final boolean sendPayload(int type, byte[] payload) {
        return false;
    }

    @Override
    public final boolean setCueSounds(boolean enabled) {
        return false;
    }

    @Override
    public final void reset() {
    }

    @Override
    public final boolean isSupported(int feature) {
        return false;
    }

    @Override
    public final int getProtocolVersion() {
        // Returns the int from bcdGetDevFused as is.
        return this.bcdGetDevFused(this.nativeHandle);
    }

    @Override
    public final boolean setAutoMode(boolean enabled) {
        return false;
    }

    @Override
    public final boolean setEndCallControl(int mode) {
        return false;
    }

    @Override
    public final boolean setLocked(boolean locked) {
        return false;
    }

    @Override
    public final byte[] getRawState() {
        return new byte[0];
    }

    @Override
    public final boolean isEnabledFor(int id) {
        return false;
    }

    @Override
    public final byte[] getSessionKey() {
        return new byte[0];
    }

    @Override
    public final boolean isReady() {
        return false;
    }

    @Override
    public final void writeConfig(byte[] config) {
    }

    @Override
    public final boolean hasCapability(int capability) {
        return false;
    }

    @Override
    public final byte[] getSerial() {
        return new byte[0];
    }

    @Override
    public final int getStatus() {
        return 0;
    }

    @Override
    public final byte[] getFirmwareBlob() {
        return new byte[0];
    }

    @Override
    public final boolean isBusy() {
        return false;
    }

    @Override
    public final boolean isPaired() {
        return false;
    }

    @Override
    public final boolean verifyPayload(byte[] payload) {
        return false;
    }

    @Override
    public final boolean isFlagSet(int flag) {
        return false;
    }

    @Override
    public final boolean applyOption(boolean enabled) {
        // Writes the auto-answer setting through bcdSetAutoAnswer; getAutoAnswer reads the same
        // setting back through bcdGetAutoAnswer.
        return this.bcdSetAutoAnswer(this.nativeHandle, enabled);
    }

    @Override
    public final void refresh() {
        // Releases the native instance first and only then zeroes the handle, so later native
        // wrappers receive 0 instead of the released value. A second refresh passes 0 to
        // bcdDeInit; attachBase creates a fresh instance.
        this.bcdDeInit(this.nativeHandle);
        this.nativeHandle = 0L;
    }

    @Override
    public final int[] getModes() {
        return new int[0];
    }

    @Override
    public final boolean setAutoPlay(boolean enabled) {
        return this.bcdSetAutoPlay(this.nativeHandle, enabled);
    }

    @Override
    public final boolean matchesPayload(byte[] payload) {
        return false;
    }

    @Override
    public final byte getMode() {
        return 0;
    }

    @Override
    public final byte[] getSlice(int code, byte[] data) {
        // code is passed as the lP argument of bcdRequest. The returned array comes straight from
        // native code and may be whatever length the native side chooses.
        return this.bcdRequest(this.nativeHandle, code, data);
    }

    @Override
    public final boolean requestForceTransfer() {
        return false;
    }

    @Override
    public final boolean requestTransfer() {
        return false;
    }

    @Override
    public final boolean isSet(int mode) {
        return false;
    }

    @Override
    public final void sendChallenge(byte[] challenge, byte[] response) {
    }

    @Override
    public final boolean setEndCallControlV2(int control, int option) {
        return false;
    }

    @Override
    public final boolean setListeningMode(int mode) {
        return this.bcdSetListeningMode(this.nativeHandle, mode);
    }

    @Override
    public final boolean setSecondaryVolume(int volume) {
        return false;
    }

    @Override
    public final boolean stopTransfer() {
        return false;
    }

    @Override
    public final void attachBase(BeatsBase base) {
        // The handle is stored before it is checked, so after a failed init nativeHandle stays -1
        // and the exception is the only signal. Calling attachBase again without refresh
        // overwrites a live handle without calling bcdDeInit.
        this.nativeHandle = this.bcdInit(base);
        if (this.nativeHandle == -1L) {
            throw new RuntimeException("Error calling init()");
        }
    }

    @Override
    public final boolean isActive() {
        return false;
    }

    @Override
    public final boolean hasOption(int option) {
        return false;
    }

    @Override
    public final boolean startSealSetup() {
        return false;
    }

    @Override
    public final void writeSlice(int length, byte[] data) {
        // length is passed separately from data, so the native side may use fewer bytes than
        // data.length.
        this.bcdReceivedBytes(this.nativeHandle, data, length);
    }

    @Override
    public final boolean setEnabled(boolean enabled) {
        return false;
    }

    @Override
    public final boolean isOpen() {
        return false;
    }

    @Override
    public final int getActiveSource() {
        return -1;
    }

    @Override
    public final boolean getAutoAnswer() {
        return this.bcdGetAutoAnswer(this.nativeHandle);
    }

    @Override
    public final boolean getAutoPlay() {
        return this.bcdGetAutoPlay(this.nativeHandle);
    }

    @Override
    public final byte[] getChargeState() {
        return new byte[0];
    }

    @Override
    public final int getEndCallControl() {
        return 0;
    }

    @Override
    public final String getFirmwareVersion() {
        return this.bcdGetFirmwareVersion(this.nativeHandle);
    }

    @Override
    public final String getFirmwareVersionFriendly() {
        return null;
    }

    @Override
    public final byte[] getIdentification() {
        return null;
    }

    @Override
    public final byte[] getInCaseToneVolume() {
        return new byte[0];
    }

    @Override
    public final boolean getInCaseTones() {
        return false;
    }

    @Override
    public final boolean getInEarDetection() {
        return false;
    }

    @Override
    public final byte[] getInfo() {
        return null;
    }

    @Override
    public final int getListeningMode() {
        return this.bcdGetListeningMode(this.nativeHandle);
    }

    @Override
    public final int getListeningModeRotation() {
        return 0;
    }

    @Override
    public final int getMicrophoneMode() {
        return 0;
    }

    @Override
    public final byte[] getName() {
        // The bytes come from bcdGetName with no conversion; setName takes the name as a String
        // instead.
        return this.bcdGetName(this.nativeHandle);
    }

    @Override
    public final int getProductId() {
        return this.bcdGetProductId(this.nativeHandle);
    }

    @Override
    public final int getSeed() {
        return -1;
    }

    @Override
    public final String getSerialNumber() {
        return this.bcdGetSerialNumber(this.nativeHandle);
    }

    @Override
    public final String getSerialNumberLeft() {
        return null;
    }

    @Override
    public final String getSerialNumberRight() {
        return null;
    }

    @Override
    public final byte[] getSharingMode() {
        return new byte[0];
    }

    @Override
    public final byte[] getToneVolume() {
        return null;
    }

    @Override
    public final String getUbid() {
        return null;
    }

    @Override
    public final void updateDeviceInfo(String firmwareFile, int code, boolean flag) {
        // Only firmwareFile is used; code and flag are ignored. bcdTransferFirmware runs on the
        // calling thread, so the call returns only when the native transfer call does.
        this.bcdTransferFirmware(this.nativeHandle, firmwareFile);
    }
}
