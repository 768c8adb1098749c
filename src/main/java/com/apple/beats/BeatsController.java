package com.apple.beats;

import unnamed.BeatsProperties;
import unnamed.Completion;
import unnamed.LogCallback;

/**
 * Command surface for one connection. Methods taking a Completion report their outcome through it
 * rather than a return value; a few, such as isConnected and sendFile, return a boolean
 * directly.
 */
public interface BeatsController {
  void start();

  boolean requiresAuthentication();

  BeatsProperties getDeviceInfo();

  boolean initialize();

  boolean isConnected();

  boolean sendFile(String path, int type, boolean force);

  int getConnectionState();

  void getBatteryLevel();

  void getSharingMode();

  void onDeviceReady();

  void onSharingModeBatteryUpdate();

  void onSharingModeChannelUpdate();

  void onSharingModeNameUpdate();

  void onSharingModeRoleUpdate();

  void onTransferStopped();

  void requestForceTransfer();

  void requestLog(int value, byte[] data, LogCallback callback);

  void requestTransfer();

  void retrieveInfoGet();

  void sendChallenge(byte[] first, byte[] second);

  void sendCommand(String command, Completion callback);

  void sendGattBytes(byte[] data);

  void sendRawBytes(byte[] data);

  void setAncMode(int value, Completion callback);

  void setAutoAnswer(boolean enabled, Completion callback);

  void setAutoPlay(boolean enabled, Completion callback);

  void setBalance(int balance, Completion callback);

  void setButtonMode(int first, int second, Completion callback);

  void setCueSounds(boolean enabled, Completion callback);

  void setDeviceProperty(int property, int value, Completion callback);

  void setDiscoveryMode(boolean enabled, Completion callback);

  void setEqualizer(int requestId, int productId, int attempt, int timeoutMs, Completion callback);

  void setInCaseTones(boolean enabled, Completion callback);

  void setInCaseToneVolume(int volume, Completion callback);

  void setInEarDetection(boolean enabled, Completion callback);

  void setListeningMode(int mode);

  void setMacAddress(byte[] address, Completion callback);

  void setMicrophoneMode(int mode, Completion callback);

  void setOneBudAnc(boolean enabled, Completion callback);

  void setPartnerMode(BeatsClient.TwsMode mode, Completion callback);

  void setPartnerModeAddress(BeatsClient.TwsMode mode, byte[] address, Completion callback);

  void setSealTest(Completion callback);

  void setSecondaryVolume(int volume, Completion callback);

  void setSharingName(int key, Completion callback);

  void setTransferMode(int value, Completion callback);

  void setTransferValue(int key, Completion callback);

  void setVolume(int volume, Completion callback);

  void setVolumeLevel(int level, Completion callback);

  void startScanPeers(Completion callback);

  void startSealSetup(Completion callback);

  void stopScanPeers(Completion callback);

  void stopTransfer();

  /** The id of the device's current session (its seed); -1 where the protocol has none. */
  int readSessionId();

  /** Reads every property again and reports them, as after the first ping. */
  void refreshInfo();

  /** Pings the device, then reads and reports every property; a failed ping drops the link. */
  void sync();

  /** Answers through the callback: status 0 connected, 1 second bud connected, 2 noise cancelling on. */
  void requestStatus(int status, Completion callback);

  /** Reads the device's feature list again. */
  void requestFeature();

  void reset();

  void setEndCallControl(int mode, Completion callback);
}
