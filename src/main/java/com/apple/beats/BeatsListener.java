/*
 * Declares the callbacks through which a connection reports device events, plus two logging hooks
 * whose default bodies write to Android's log under the caller's tag. Every other method is
 * abstract, so an implementation supplies each event handler, while logError and logMessage can be
 * overridden to send log lines elsewhere.
 */
package com.apple.beats;

import android.util.Log;

import unnamed.BatteryInfoSharingMode;
import unnamed.BeatsInfo;
import unnamed.BeatsProperties;
import unnamed.BudLocation;

/**
 * Events from one connection, in the names DeviceEventHandler implements. The client calls them
 * from its worker threads.
 */
public interface BeatsListener {
  void onDiscoverableChanged(boolean discoverable);

  void onGapaCertificateReceived(byte[] certificate);

  void onAuthenticationRequired();

  void onSecondaryBatteryLevelChanged(boolean chargingStatus, int percentage);

  void onSecondaryVolumeChanged(int secondaryVolume);

  /**
   * BeatsBase.deInit calls this after the worker threads are joined (or the wait ends) and the
   * read queue is emptied, and before adapter.refresh().
   */
  void onDisconnected();

  void onAuthenticated(boolean cueSoundsOn, int volume);

  void onSharingModeChanged(int status, int mode);

  void onVolumeChanged(int volume);

  void onBatteryLevelChanged(boolean charging, int level);

  void onGapaChallengeResponse(byte[] response, byte keyIndex);

  void onSharingStatus(int status, String value);

  void onSharingRoleChanged(String deviceType, String name);

  void onDataReceived(byte[] data);

  void onChargeStateChanged(int chargeState, int partnerChargeState);

  void onFirmwareTransferProgress(int progress);

  void onPeerFound(byte[] deviceAddress, String deviceIcon, int batteryLevel);

  /**
   * DispatchTask.run calls this with the values stored in its fields.
   */
  void onPartnerChanged(BeatsClient.TwsMode mode, byte[] partnerAddress, String partnerName, int volume, boolean flag, int level);

  void onBeatsInfo(BeatsInfo info);

  void onAccessoryStatus(boolean viewable, int userFitResults, boolean aclChargingStatus, int aclChargingVoltage);

  void onPeerNameChanged(String first, String second);

  void onTransferUnavailable();

  void onMuteStateChanged();

  void onBatteryInfoSharingModeChanged(BatteryInfoSharingMode sharingMode);

  void onCommandReceived(int command, byte[] msg);

  void onFirmwareTransferStarted();

  void onFirmwareTransferPaused();

  void onFirmwareUpdateFailed();

  void onFirmwareTransferAborted();

  void onLogAvailable(byte[] data, int offset, int length, boolean flush);

  void onSharingChannelChanged(int channelLeft, int channelRight);

  void onEndCallControlChanged(int first, int second);

  void dropConnection();

  void onAuthenticationFailed();

  void onHrsStateChanged(int state);

  void onListeningModeChanged(int mode);

  void onActiveSharingSourceChanged(int source);

  void onDeviceProperties(BeatsProperties properties);

  String[] getFeatureNames(BeatsProperties properties);

  void onSourceDeviceChanged(byte[] address, String name, boolean connected);

  void onSealTestResult(float firstConfidence, float secondConfidence, float firstSeal, float secondSeal);

  void onBudLocationChanged(BudLocation left, BudLocation right);

  void onFirmwareTransferCompleted();

  void onReadyToTransfer();

  /**
   * String.valueOf turns a null message into the text "null", so Log.e always receives a non-null
   * string. BeatsBase uses this for join interruptions and write failures.
   */
  default void logError(String tag, String message) {
    Log.e(tag, String.valueOf(message));
  }

  /**
   * Debug-level counterpart of logError, with the same null handling.
   */
  default void logMessage(String tag, String message) {
    Log.d(tag, String.valueOf(message));
  }
}
