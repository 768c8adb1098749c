package com.apple.beats;

import unnamed.ByteCallback;
import unnamed.BeatsProperties;
import unnamed.Completion;
import unnamed.ResponseCallback;
import unnamed.InfoCallback;

/**
 * Command surface for one connection. Methods taking a Completion report their outcome through it
 * rather than a return value; a few, such as isReady and startFirmwareTransfer, return a boolean
 * directly.
 */
public interface BeatsController {
  void start();

  void stop();

  void receiveGattBytes(byte[] data);

  void refreshState();

  int getState();

  void requestIdentification();

  void requestCapabilities();

  void getBatteryLevel();

  void getSharingMode();

  boolean startFirmwareTransfer(String path, int value, boolean flag);

  boolean isReady();

  void sendBytes(byte[] data);

  /**
   * ConnectTask and StateTask reduce TwsMode to its ordinal for the adapter, so the declaration
   * order of TwsMode matters to every method taking it.
   */
  void sendPayload(BeatsClient.TwsMode mode, byte[] payload, Completion completion);

  void setEndCallControlV2(int mode, int setting, Completion completion);

  void setButtonModes(int first, int second, int third, int fourth, Completion completion);

  void setToneVolume(int volume, Completion completion);

  void initComplete();

  boolean isUntethered();

  void request(int command, byte[] data, ResponseCallback callback);

  void setSharingMode(int mode, Completion completion);

  void setInCaseToneVolume(int volume, Completion completion);

  void retrieveInfoGet();

  void requestInfo(InfoCallback callback);

  void setName(String name, ByteCallback callback);

  void setEndCallControl(int mode, Completion completion);

  void requestValue(int key, InfoCallback callback);

  void setHeartRateSensor(int mode, Completion completion);

  void writeData(byte[] data, Completion completion);

  BeatsProperties getProperties();

  void startScanPeers(Completion completion);

  void stopScanPeers(Completion completion);

  void startSealSetup(Completion completion);

  void requestTransfer();

  void requestForceTransfer();

  void stopTransfer();

  void setVolume(int volume, Completion completion);

  void setSecondaryVolume(int volume, Completion completion);

  void setListeningMode(int mode);

  void setAutoAnswer(boolean enabled, Completion completion);

  void setAutoPlay(boolean enabled, Completion completion);

  void setInCaseTones(boolean enabled, Completion completion);

  void setDiscoveryMode(boolean enabled, Completion completion);

  void setInEarDetection(boolean enabled, Completion completion);

  void setOneBudAnc(boolean enabled, Completion completion);

  void setPartnerMode(BeatsClient.TwsMode mode, Completion completion);

  void setMicrophoneMode(int mode, Completion completion);

  void setButtonMode(int button, int mode, Completion completion);

  void setCueSounds(boolean enabled, Completion completion);

  /**
   * Takes challenge and response together; B2pAdapter forwards both to native code and does not
   * return the native result.
   */
  void sendChallenge(byte[] challenge, byte[] response);
}
