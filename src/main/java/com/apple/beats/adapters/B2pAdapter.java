/*
 * Serves the BeatsDevice2 calls for AdapterType.B2P by forwarding most of them to a native
 * library, each with the long handle that attachBase gets from b2pInit. That handle binds the Java
 * object to one native session: attachBase must run before anything else, refresh releases the
 * session and sets the handle to 0, and reset skips its native call once the handle is 0. Some
 * overrides answer fixed values (false, true, -1 or null) without native code. A few getters swap
 * a null native answer for a default. sendFirmware sends firmware using the productId that
 * getProductId caches.
 */
package com.apple.beats.adapters;

import java.io.File;

import com.apple.beats.BeatsBase;

import java.io.ByteArrayOutputStream;

import unnamed.BeatsDevice2;
import unnamed.WorkRunnable;

public class B2pAdapter implements BeatsDevice2 {
  /**
   * Native session handle, set by attachBase and zeroed by refresh. Every native method receives
   * it, and only reset checks it for 0 before calling.
   */
  public long handle;
  /**
   * Written only by getProductId. sendFirmware reads this cached value rather than querying native
   * code, so if getProductId has not run the value is 0 and a non-UARP transfer goes out with
   * device type 0.
   */
  public int productId;

  private native boolean b2pConfirmConnection(long handle);

  private native void b2pDeInit(long handle);

  private native int b2pGetActiveSource(long handle);

  private native byte b2pGetBattery(long handle);

  private native byte b2pGetBatteryV2(long handle);

  private native byte[] b2pGetBudsLocation(long handle);

  private native byte[] b2pGetButtonMode(long handle);

  private native int[] b2pGetCapabilities(long handle);

  private native byte[] b2pGetChargeState(long handle);

  private native byte b2pGetColorId(long handle);

  private native int[] b2pGetEarCushionInfo(long handle);

  private native int b2pGetEndCallControl(long handle);

  private native byte[] b2pGetEndCallControlV2(long handle);

  private native String b2pGetFirmwareVersion(long handle);

  private native String b2pGetFirmwareVersionFriendly(long handle);

  private native int b2pGetGAPACertificate(long handle);

  private native int b2pGetHeartRateSensor(long handle);

  private native byte[] b2pGetIdentification(long handle);

  private native byte[] b2pGetInCaseToneVolume(long handle);

  private native boolean b2pGetInCaseTones(long handle);

  private native boolean b2pGetInEarDetection(long handle);

  private native int b2pGetListeningMode(long handle);

  private native int b2pGetListeningModeRotation(long handle);

  private native byte[] b2pGetMagicNumber(long handle);

  private native int b2pGetMicrophoneMode(long handle);

  private native byte[] b2pGetName(long handle);

  private native boolean b2pGetOneBudAncMode(long handle);

  private native int b2pGetProductId(long handle);

  private native byte[] b2pGetSerialNumber(long handle);

  private native byte[] b2pGetSerialNumberLeft(long handle);

  private native byte[] b2pGetSerialNumberRight(long handle);

  private native byte[] b2pGetSharingMode(long handle);

  private native byte[] b2pGetSharingModeBattery(long handle);

  private native byte[] b2pGetSharingModeChannel(long handle);

  private native byte[] b2pGetSharingModeName(long handle);

  private native byte[] b2pGetSharingModeRole(long handle);

  private native byte[] b2pGetToneVolume(long handle);

  private native long b2pInit(BeatsBase beatsBase);

  private native void b2pInitComplete(long handle);

  private native boolean b2pIsMediatek(long handle);

  private native boolean b2pIsUntethered(long handle);

  private native void b2pOnGattReceivedBytes(long handle, byte[] data);

  private native void b2pReceivedBytes(long handle, byte[] data, int offset);

  private native byte[] b2pRequest(long handle, int command, byte[] data);

  private native boolean b2pRequestForceTransfer(long handle);

  private native byte[] b2pRequestInfo(long handle);

  private native boolean b2pRequestTransfer(long handle);

  private native byte[] b2pSendChallenge(long handle, byte[] challenge, byte[] response);

  private native boolean b2pSetButtonMode(long handle, int first, int second, int third, int fourth);

  private native boolean b2pSetEndCallControl(long handle, int mode);

  private native boolean b2pSetEndCallControlV2(long handle, int mode, int setting);

  private native void b2pSetFeatures(long handle, String[] features);

  private native boolean b2pSetHeartRateSensor(long handle, int mode);

  private native boolean b2pSetInCaseToneVolume(long handle, int volume);

  private native boolean b2pSetInCaseTones(long handle, boolean enabled);

  private native boolean b2pSetInEarDetection(long handle, boolean enabled);

  private native boolean b2pSetIsUnattendedTransfer(long handle);

  private native boolean b2pSetListeningMode(long handle, int mode);

  private native boolean b2pSetListeningModeRotation(long handle, int rotation);

  private native boolean b2pSetMicrophoneMode(long handle, int mode);

  private native boolean b2pSetName(long handle, String name);

  private native boolean b2pSetOneBudAncMode(long handle, boolean enabled);

  private native boolean b2pSetSharingMode(long handle, int mode);

  private native boolean b2pSetToneVolume(long handle, int volume);

  private native boolean b2pStartSealSetup(long handle);

  private native boolean b2pStopSealSetup(long handle);

  private native boolean b2pStopTransfer(long handle);

  private native void b2pTransferFirmware(long handle, String path, int value);

  private native void b2pTransferFirmwareUarp(long handle, String path, boolean flag, int value);

  static {
    // Runs once when the class is initialized, before any adapter exists. A missing library
    // surfaces as UnsatisfiedLinkError on first use of the class, which includes BeatsBase's B2P
    // branch.
    System.loadLibrary("B2pAdapter");
  }

  // Accessors for the firmware transfer runnable.
  public static void transferFirmware(B2pAdapter adapter, long handle, String path, int value) {
    // These wrappers take the handle as a parameter instead of reading adapter.handle, so the
    // value sent is whatever the caller passes; sendFirmware passes the field.
    adapter.b2pTransferFirmware(handle, path, value);
  }

  public static void transferFirmwareUarp(B2pAdapter adapter, long handle, String path, boolean flag, int value) {
    adapter.b2pTransferFirmwareUarp(handle, path, flag, value);
  }

  @Override
  public void attachBase(BeatsBase context) {
    // The handle is stored before the check, so a failed init leaves it at -1. The
    // RuntimeException leaves the BeatsBase constructor that called attachBase, so that base is
    // never completed.
    long tmp = b2pInit(context);
    handle = tmp;
    if (tmp == -1) {
      throw new RuntimeException("Error calling init()");
    }
  }

  @Override
  public boolean sendPayload(int type, byte[] payload) {
    // Always false, so a ConnectTask run against this adapter always reports onFailure.
    return false;
  }

  @Override
  public boolean verifyPayload(byte[] payload) {
    // Accepts every payload without inspecting it.
    return true;
  }

  @Override
  public byte getMode() {
    return b2pGetBatteryV2(handle);
  }

  @Override
  public boolean isPaired() {
    return false;
  }

  @Override
  public boolean isMuted() {
    return b2pIsUntethered(handle);
  }

  @Override
  public byte getStatusByte() {
    return b2pGetBattery(handle);
  }

  @Override
  public int getStatus() {
    return b2pGetGAPACertificate(handle);
  }

  @Override
  public boolean isBusy() {
    return b2pSetIsUnattendedTransfer(handle);
  }

  @Override
  public boolean isCharging() {
    return b2pConfirmConnection(handle);
  }

  @Override
  public boolean isActive() {
    return b2pStopSealSetup(handle);
  }

  @Override
  public boolean isReady() {
    return b2pGetOneBudAncMode(handle);
  }

  @Override
  public boolean isConnected() {
    return b2pIsMediatek(handle);
  }

  @Override
  public boolean isPlaying() {
    return false;
  }

  @Override
  public boolean isOpen() {
    return false;
  }

  @Override
  public boolean isFlagSet(int flag) {
    return b2pSetSharingMode(handle, flag);
  }

  @Override
  public byte[] getIdentification() {
    return b2pGetIdentification(handle);
  }

  @Override
  public byte[] getSharingMode() {
    return b2pGetSharingMode(handle);
  }

  @Override
  public byte[] getChargeState() {
    return b2pGetChargeState(handle);
  }

  @Override
  public byte[] getPairingKey() {
    return b2pGetMagicNumber(handle);
  }

  @Override
  public byte[] getSerial() {
    return b2pGetSharingModeChannel(handle);
  }

  @Override
  public byte[] getSessionKey() {
    return b2pGetSharingModeBattery(handle);
  }

  @Override
  public byte[] getFirmwareBlob() {
    byte[] blob = b2pGetSharingModeName(handle);
    if (blob == null) {
      // A null from native code becomes the bytes of a single space in the platform default
      // charset, so this never returns null; a non-null native array is returned as it is.
      return " ".getBytes();
    }
    return blob;
  }

  @Override
  public byte[] getRawState() {
    return b2pGetSharingModeRole(handle);
  }

  @Override
  public byte[] getName() {
    byte[] name = b2pGetName(handle);
    if (name == null) {
      // Same single-space fallback as getFirmwareBlob, so the name is never null.
      return " ".getBytes();
    }
    return name;
  }

  @Override
  public byte[] getRawConfig() {
    return b2pGetEndCallControlV2(handle);
  }

  @Override
  public void refresh() {
    // Releases the native session and sets the handle to 0, which makes reset a no-op afterwards.
    // BeatsBase.deInit calls this after onDisconnected. Native calls made after this point receive
    // 0.
    b2pDeInit(handle);
    handle = 0;
  }

  @Override
  public boolean setName(String name) {
    return b2pSetName(handle, name);
  }

  @Override
  public boolean setLocked(boolean locked) {
    return b2pSetInCaseTones(handle, locked);
  }

  @Override
  public void setDeviceNames(String[] names) {
    b2pSetFeatures(handle, names);
  }

  @Override
  public void writeSlice(int offset, byte[] bytes) {
    // The interface takes (offset, bytes) while b2pReceivedBytes takes (data, offset), so the
    // arguments are passed in the native order.
    b2pReceivedBytes(handle, bytes, offset);
  }

  @Override
  public byte[] getSlice(int offset, byte[] bytes) {
    // The offset argument is passed to b2pRequest in its command position, and the native reply
    // array is returned as is.
    return b2pRequest(handle, offset, bytes);
  }

  @Override
  public boolean requestTransfer() {
    return b2pRequestTransfer(handle);
  }

  @Override
  public boolean requestForceTransfer() {
    return b2pRequestForceTransfer(handle);
  }

  @Override
  public boolean stopTransfer() {
    return b2pStopTransfer(handle);
  }

  @Override
  public boolean startSealSetup() {
    return b2pStartSealSetup(handle);
  }

  @Override
  public boolean setAutoMode(boolean enabled) {
    return b2pSetOneBudAncMode(handle, enabled);
  }

  @Override
  public boolean hasOption(int option) {
    return b2pSetToneVolume(handle, option);
  }

  @Override
  public void updateDeviceInfo(String sender, int deviceId, boolean isTwicebook) {
    // Fills a WorkRunnable (sender as payload, deviceId as index, isTwicebook as flag), starts it
    // on a new thread with a default name and returns at once. Each call starts its own thread, so
    // two calls can run concurrently, and nothing here reports when the work ends.
    WorkRunnable runnable = new WorkRunnable();
    runnable.target = this;
    runnable.flag = isTwicebook;
    runnable.payload = sender;
    runnable.index = deviceId;
    new Thread(runnable).start();
  }

  @Override
  public boolean setSecondaryVolume(int volume) {
    return false;
  }

  @Override
  public boolean getAutoAnswer() {
    return false;
  }

  @Override
  public boolean getAutoPlay() {
    return false;
  }

  @Override
  public int[] getModes() {
    int[] modes = b2pGetEarCushionInfo(handle);
    if (modes == null) {
      // A null native answer becomes the fixed four-element default {0, 255, 0, 255}, a fresh
      // array on each call; otherwise the native array is returned.
      return new int[]{0, 255, 0, 255};
    }
    return modes;
  }

  @Override
  public int getListeningMode() {
    return b2pGetListeningMode(handle);
  }

  @Override
  public int getProductId() {
    // Caches the id in productId as a side effect; this is the value sendFirmware later reads to
    // pick a device type.
    int id = b2pGetProductId(handle);
    productId = id;
    return id;
  }

  @Override
  public byte[] getToneVolume() {
    return b2pGetToneVolume(handle);
  }

  @Override
  public int getActiveSource() {
    return b2pGetActiveSource(handle);
  }

  @Override
  public byte[] getInCaseToneVolume() {
    return b2pGetInCaseToneVolume(handle);
  }

  @Override
  public boolean getInCaseTones() {
    return b2pGetInCaseTones(handle);
  }

  @Override
  public boolean getInEarDetection() {
    return b2pGetInEarDetection(handle);
  }

  @Override
  public int getListeningModeRotation() {
    return b2pGetListeningModeRotation(handle);
  }

  @Override
  public int getMicrophoneMode() {
    return b2pGetMicrophoneMode(handle);
  }

  @Override
  public String getFirmwareVersion() {
    return b2pGetFirmwareVersion(handle);
  }

  @Override
  public String getFirmwareVersionFriendly() {
    return b2pGetFirmwareVersionFriendly(handle);
  }

  @Override
  public int getVersionCode() {
    // The native byte widens to int with sign extension, so stored values above 127 come back
    // negative: 0xC8 returns -56, not 200.
    return b2pGetColorId(handle);
  }

  @Override
  public void reset() {
    long current = handle;
    // Calls b2pInitComplete only for a non-zero handle, so it does nothing before attachBase has
    // stored one or after refresh has cleared it.
    if (current != 0) {
      b2pInitComplete(current);
    }
  }

  @Override
  public int[] getSupportedModes() {
    return b2pGetCapabilities(handle);
  }

  @Override
  public byte[] getInfo() {
    return b2pRequestInfo(handle);
  }

  @Override
  public int getEndCallControl() {
    return b2pGetEndCallControl(handle);
  }

  @Override
  public boolean setEndCallControl(int mode) {
    return b2pSetEndCallControl(handle, mode);
  }

  @Override
  public int getProtocolVersion() {
    // Fixed -1 with no native query; getSeed answers the same way.
    return -1;
  }

  @Override
  public boolean setEnabled(boolean enabled) {
    return b2pSetInEarDetection(handle, enabled);
  }

  @Override
  public boolean setListeningMode(int mode) {
    return b2pSetListeningMode(handle, mode);
  }

  @Override
  public int getSeed() {
    return -1;
  }

  @Override
  public byte[] getCertificate() {
    return b2pGetButtonMode(handle);
  }

  @Override
  public boolean setButtonMode(int first, int second, int third, int fourth) {
    return b2pSetButtonMode(handle, first, second, third, fourth);
  }

  @Override
  public boolean setEndCallControlV2(int mode, int setting) {
    return b2pSetEndCallControlV2(handle, mode, setting);
  }

  @Override
  public String getSerialNumberRight() {
    // Treats the native buffer as zero-terminated: bytes are copied up to the first 0 and decoded
    // with the platform default charset by toString(). For example, {'A', 'B', 0, 'C'} gives "AB",
    // a buffer with no 0 is used whole, and one starting with 0 gives "". A null buffer also gives
    // "".
    byte[] number = b2pGetSerialNumberRight(handle);
    if (number == null) {
      return "";
    }
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    for (int i = 0; i < number.length; i++) {
      if (number[i] == 0) {
        break;
      }
      stream.write(number[i]);
    }
    return stream.toString();
  }

  @Override
  public String getSerialNumberLeft() {
    // Same zero-terminated decoding and empty-string fallback as getSerialNumberRight.
    byte[] number = b2pGetSerialNumberLeft(handle);
    if (number == null) {
      return "";
    }
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    for (int i = 0; i < number.length; i++) {
      if (number[i] == 0) {
        break;
      }
      stream.write(number[i]);
    }
    return stream.toString();
  }

  @Override
  public boolean hasFeature(int feature) {
    return false;
  }

  @Override
  public String getSerialNumber() {
    // Same zero-terminated decoding and empty-string fallback as getSerialNumberRight.
    byte[] number = b2pGetSerialNumber(handle);
    if (number == null) {
      return "";
    }
    ByteArrayOutputStream stream = new ByteArrayOutputStream();
    for (int i = 0; i < number.length; i++) {
      if (number[i] == 0) {
        break;
      }
      stream.write(number[i]);
    }
    return stream.toString();
  }

  @Override
  public byte[] getNonce() {
    return b2pGetBudsLocation(handle);
  }

  @Override
  public boolean supportsCommand(int command) {
    return b2pSetInCaseToneVolume(handle, command);
  }

  @Override
  public boolean isEnabledFor(int mode) {
    return b2pSetMicrophoneMode(handle, mode);
  }

  @Override
  public boolean setCaseOpen(boolean isCaseOpen) {
    return false;
  }

  @Override
  public boolean applyOption(boolean enabled) {
    return false;
  }

  @Override
  public boolean setAutoPlay(boolean isAutoPlay) {
    return false;
  }

  @Override
  public boolean isSupported(int mode) {
    return b2pSetHeartRateSensor(handle, mode);
  }

  @Override
  public int getHeartRateSensor() {
    return b2pGetHeartRateSensor(handle);
  }

  @Override
  public boolean matchesPayload(byte[] payload) {
    return false;
  }

  @Override
  public void writeConfig(byte[] bytes) {
    b2pOnGattReceivedBytes(handle, bytes);
  }

  @Override
  public boolean setCueSounds(boolean isCueSoundsOn) {
    return false;
  }

  @Override
  public boolean isSet(int mode) {
    return false;
  }

  @Override
  public void sendChallenge(byte[] challenge, byte[] response) {
    b2pSendChallenge(handle, challenge, response);
  }

  @Override
  public String getUbid() {
    // Always null; callers must handle a missing identifier.
    return null;
  }

  @Override
  public boolean hasCapability(int capability) {
    return b2pSetListeningModeRotation(handle, capability);
  }

  /**
   * Sends a firmware file to the device on the calling thread.
   */
  public static void sendFirmware(B2pAdapter b2pAdapter, String firmwarePath, boolean isUarpFile, int index) {
    // On this branch isUarpFile is known to be true, so the UARP call always receives true, and
    // index reaches native code only here.
    if (isUarpFile) {
        B2pAdapter.transferFirmwareUarp(b2pAdapter, b2pAdapter.handle, firmwarePath, isUarpFile, index);
    } else {
        // Non-UARP transfers take a device type derived from the cached productId: 8210 gives 78,
        // 8239 gives 87, and 8203, 8204 and 8205 give 57, 58 and 59. Any other id, including an
        // uncached 0, leaves 0.
        int productId = b2pAdapter.productId;
        int deviceType = 0;
        if (productId != 8210) {
            if (productId != 8239) {
                switch (productId) {
                    case 8203:
                        deviceType = 57;
                        break;
                    case 8204:
                        deviceType = 58;
                        break;
                    case 8205:
                        deviceType = 59;
                        break;
                }
            } else {
                deviceType = 87;
            }
        } else {
            deviceType = 78;
        }
        // firmwarePath is probed as a directory: when it holds a regular file named ftab.bin, that
        // file's absolute path is sent. Otherwise, including when firmwarePath is itself a file,
        // the path goes out as given.
        File shelfFile = new File(firmwarePath, "ftab.bin");
        if (!shelfFile.isFile()) {
            B2pAdapter.transferFirmware(b2pAdapter, b2pAdapter.handle, firmwarePath, deviceType);
        } else {
            B2pAdapter.transferFirmware(b2pAdapter, b2pAdapter.handle, shelfFile.getAbsolutePath(), deviceType);
        }
    }
  }
}
