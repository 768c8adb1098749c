package com.apple.beats;

import unnamed.DeviceEvent;
import unnamed.BudLocation;
import unnamed.BeatsProperties;
import unnamed.BeatsInfo;

/**
 * Callbacks raised by the base, adapters and tasks. BeatsBase uses logError for write failures and
 * interrupted joins, and onDisconnected from deInit.
 */
public interface BeatsListener {
  void onErrorMessage(int code, String message);

  /**
   * Called from deInit after the threads are interrupted and joined and the read queue is cleared,
   * before the adapter is refreshed.
   */
  void onDisconnected();

  void onSettingResult(boolean success, int value);

  void onValuesChanged(int first, int second);

  void onReady();

  String[] getFeatures(BeatsProperties properties);

  void onSensorValues(float first, float second, float third, float fourth);

  /**
   * DispatchTask passes its fields here unchanged.
   */
  void onPeerInfo(BeatsClient.TwsMode mode, byte[] data, String name, int value, boolean flag, int extra);

  void onStatus(int status);

  void onDataReceived(byte[] data, int first, int second, boolean flag);

  void onSharingData(byte[] data, byte value);

  void onPropertiesChanged(BeatsProperties properties);

  void onRangeChanged(int first, int second);

  void onPairChanged(int first, int second);

  void onCodeReceived(int code);

  void onBudLocations(BudLocation left, BudLocation right);

  void onTimeout();

  void onConnectionChanged(boolean connected);

  void onBatteryLevel(int level);

  void onCommandResult(boolean success, int value);

  void onModeChanged(int mode);

  void dropConnection();

  void onVolumeChanged(int volume);

  void onConnected();

  void onTransferStarted();

  void onTransferStopped();

  void onTransferResult(boolean success, int value);

  /**
   * BeatsBase passes its own tag field as tag.
   */
  void logError(String tag, String message);

  void onScanStarted();

  void logMessage(String tag, String message);

  void onChallengeResponse(byte[] data);

  void onListeningModeChanged(int mode);

  void onCaseState(boolean first, int firstValue, boolean second, int secondValue);

  void onSourceChanged(int first, int second);

  void onScanStopped();

  void onDeviceEvent(DeviceEvent event);

  void onDeviceFound(byte[] data, String name, int value);

  void onResponse(int command, byte[] data);

  void onSealSetupStarted();

  void onRawData(byte[] data);

  void onInfo(BeatsInfo info);

  void onInitComplete();

  void onNameReceived(byte[] data, String name, boolean flag);

  void onReset();
}
