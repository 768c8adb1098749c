/*
 * Adapts a second kind of Beats device to BeatsDevice2 by forwarding methods to native functions
 * in the BtpAdapter library, each called with the handle in nativeHandle. attachBase creates the
 * native instance from a BeatsBase and must come before any forwarding call; refresh releases it
 * and resets the handle to 0. Several interface methods reach natives whose names differ from
 * theirs, such as hasFeature setting volume and isOpen starting a peer scan, so the wiring here
 * decides what reaches the device. updateDeviceInfo starts a new thread with a TaskRunner holding
 * this adapter and the file name, and the static transferFirmware performs the native transfer for
 * a given adapter and handle.
 */
package com.apple.beats.adapters;

import com.apple.beats.BeatsBase;

import java.lang.invoke.VarHandle;

import unnamed.BeatsDevice2;
import unnamed.TaskRunner;

public class BtpAdapter implements BeatsDevice2 {
    static {
        // Runs once, at class initialisation. A missing library makes System.loadLibrary throw
        // UnsatisfiedLinkError, and the class then cannot be used.
        System.loadLibrary("BtpAdapter");
    }

    // Handle of the native adapter instance, -1 when initialisation failed
    public long nativeHandle;

    /**
     * Apart from btpInit, which builds the instance from a BeatsBase and returns its handle, every
     * native here takes that handle as its first argument.
     */
    private native long btpInit(BeatsBase baseP);

    private native void btpDeInit(long nativePtr);

    private native boolean btpStartScanPeers(long nativePtr);

    private native boolean btpStopScanPeers(long nativePtr);

    private native byte[] btpGetName(long nativePtr);

    private native boolean btpSetName(long nativePtr, String nameP);

    private native boolean btpAuthenticate(long nativePtr, byte[] challengeP);

    private native boolean btpSetVolume(long nativePtr, int volumeP);

    private native boolean btpSetDiscoveryMode(long nativePtr, boolean modeP);

    private native boolean btpSetPartner(long nativePtr, int uuidP, byte[] deviceNameP);

    private native boolean btpSetCueSounds(long nativePtr, boolean enableP);

    private native boolean btpSetSecondaryVolume(long nativePtr, int volumeP);

    private native boolean btpSetPartnerMode(long nativePtr, int modeP);

    private native boolean btpConfirmConnection(long nativePtr);

    private native String btpGetSerialNumber(long nativePtr);

    /**
     * btpRequest takes the length before the array and btpReceivedBytes the array before the
     * length; getSlice and writeSlice pass their arguments in these orders.
     */
    private native byte[] btpRequest(long nativePtr, int lP, byte[] xP);

    private native void btpReceivedBytes(long nativePtr, byte[] xP, int lP);

    private native void btpTransferFirmware(long nativePtr, String hexFileP);

    private native byte btpGetColorId(long nativePtr);

    private native byte btpGetBattery(long nativePtr);

    private native int btpGetProductId(long nativePtr);

    private native int btpGetSeed(long nativePtr);

    private native boolean btpRemoveSourceDevice(long nativePtr, byte[] addressP);

    private native String btpGetUbid(long nativePtr);

    private native String btpGetFirmwareVersion(long nativePtr);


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
        // The open flag is passed as the discovery-mode value of btpSetDiscoveryMode, and its
        // success result is returned.
        return this.btpSetDiscoveryMode(this.nativeHandle, open);
    }

    @Override
    public final boolean hasFeature(int feature) {
        // feature is sent as the volume value of btpSetVolume, so the result is whether that
        // native call succeeded, not a feature lookup.
        return this.btpSetVolume(this.nativeHandle, feature);
    }

    @Override
    public final byte[] getPairingKey() {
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
        // The byte from btpGetColorId is sign-extended, so 0xFF becomes -1 and 0x10 becomes 16.
        return this.btpGetColorId(this.nativeHandle);
    }

    @Override
    public final byte getStatusByte() {
        return this.btpGetBattery(this.nativeHandle);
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
        // Calls btpStopScanPeers. It pairs with isOpen, which calls btpStartScanPeers, so a scan
        // is started through isOpen and ended here.
        return this.btpStopScanPeers(this.nativeHandle);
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
        return this.btpConfirmConnection(this.nativeHandle);
    }

    @Override
    public final boolean isMuted() {
        return false;
    }

    @Override
    public final boolean setName(String name) {
        return this.btpSetName(this.nativeHandle, name);
    }

    @Override
    public final boolean sendPayload(int type, byte[] payload) {
        // type becomes the uuidP argument and payload the deviceNameP argument of btpSetPartner.
        return this.btpSetPartner(this.nativeHandle, type, payload);
    }

    @Override
    public final boolean setCueSounds(boolean enabled) {
        return this.btpSetCueSounds(this.nativeHandle, enabled);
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
        return -1;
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
        // Unlike the other placeholders, which return false, this one always reports true without
        // asking the device.
        return true;
    }

    @Override
    public final boolean verifyPayload(byte[] payload) {
        // payload is passed to btpAuthenticate as the challenge, and the native success flag is
        // returned.
        return this.btpAuthenticate(this.nativeHandle, payload);
    }

    @Override
    public final boolean isFlagSet(int flag) {
        return false;
    }

    @Override
    public final boolean applyOption(boolean enabled) {
        return false;
    }

    @Override
    public final void refresh() {
        // Deinitialises first and then zeroes the handle, so later wrappers pass 0 instead of the
        // released value. A second refresh hands 0 to btpDeInit.
        this.btpDeInit(this.nativeHandle);
        this.nativeHandle = 0L;
    }

    @Override
    public final int[] getModes() {
        return new int[0];
    }

    @Override
    public final boolean setAutoPlay(boolean enabled) {
        return false;
    }

    @Override
    public final boolean matchesPayload(byte[] payload) {
        // Forwards payload as the address for btpRemoveSourceDevice; the result is whether the
        // removal call succeeded.
        return this.btpRemoveSourceDevice(this.nativeHandle, payload);
    }

    @Override
    public final byte getMode() {
        return 0;
    }

    @Override
    public final byte[] getSlice(int code, byte[] data) {
        return this.btpRequest(this.nativeHandle, code, data);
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
        // mode goes to btpSetPartnerMode, so this call changes the partner mode rather than only
        // testing it.
        return this.btpSetPartnerMode(this.nativeHandle, mode);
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
        return false;
    }

    @Override
    public final boolean setSecondaryVolume(int volume) {
        return this.btpSetSecondaryVolume(this.nativeHandle, volume);
    }

    @Override
    public final boolean stopTransfer() {
        return false;
    }

    @Override
    public final void attachBase(BeatsBase base) {
        // The handle is assigned before the -1 check, so a failed init leaves nativeHandle at -1
        // with the exception as the only signal. Calling this again without refresh replaces a
        // live handle without btpDeInit.
        this.nativeHandle = this.btpInit(base);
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
        this.btpReceivedBytes(this.nativeHandle, data, length);
    }

    @Override
    public final boolean setEnabled(boolean enabled) {
        return false;
    }

    @Override
    public final boolean isOpen() {
        // Starts a peer scan through btpStartScanPeers; isPlaying stops it.
        return this.btpStartScanPeers(this.nativeHandle);
    }

    @Override
    public final int getActiveSource() {
        return -1;
    }

    @Override
    public final boolean getAutoAnswer() {
        return false;
    }

    @Override
    public final boolean getAutoPlay() {
        return false;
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
        return this.btpGetFirmwareVersion(this.nativeHandle);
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
        return 0;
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
        return this.btpGetName(this.nativeHandle);
    }

    @Override
    public final int getProductId() {
        return this.btpGetProductId(this.nativeHandle);
    }

    @Override
    public final int getSeed() {
        // Returns the int from btpGetSeed as is.
        return this.btpGetSeed(this.nativeHandle);
    }

    @Override
    public final String getSerialNumber() {
        return this.btpGetSerialNumber(this.nativeHandle);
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
        // Returns the String from btpGetUbid directly.
        return this.btpGetUbid(this.nativeHandle);
    }

    /**
     * Only firmwareFile is used; code and flag are ignored. The method returns once the thread is
     * started, so the caller gets no result or exception from the transfer itself.
     */
    @Override
    public final void updateDeviceInfo(String firmwareFile, int code, boolean flag) {
        // The firmware transfer runs on a separate thread
        TaskRunner runner = new TaskRunner(2);
        // The runner is given this adapter and the file name through its fields before its thread
        // is created.
        runner.owner = this;
        runner.payload = firmwareFile;
        // The store-store fence keeps the writes to owner and payload ordered before later stores.
        // Thread.start also makes them visible to the new thread.
        VarHandle.storeStoreFence();
        (new Thread(runner)).start();
    }

    /**
     * Uses the nativePtr argument rather than reading owner.nativeHandle, so the caller decides
     * which handle the transfer runs against. Being in this class, it can reach the private
     * btpTransferFirmware on owner.
     */
    public static void transferFirmware(BtpAdapter owner, long nativePtr, String fileName) {
        owner.btpTransferFirmware(nativePtr, fileName);
    }
}
