/*
 * Declares the full contract for one headphone device as the rest of the app sees it. It covers
 * identity and firmware details, device and partner battery values, listening-mode, button, tone
 * and volume settings, sharing and partner modes, the heart-rate sensor, location, firmware
 * transfer, and a large set of listener slots. Many setters come in a form that takes a
 * Completion, Function1 or ToneVolumeCallback argument, and listener slots mostly come as set, get
 * and unset groups. BatteryStatus.releaseDevice empties the info slot by passing null.
 * ConnectionManager2 relies on getBluetoothAddress, isConnected and isActiveSource to pick and
 * compare devices.
 */
package com.apple.vienna.v4.application.managers;

import android.content.Context;

import com.apple.beats.BeatsBase;
import com.apple.beats.BeatsClient;
import com.apple.vienna.v4.coreutil.model.data.Firmware;
import com.apple.vienna.v4.coreutil.model.data.PartnerDevice;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.function.Consumer;
import kotlin.jvm.functions.Function1;

import unnamed.ActiveSharingSourceChangedListener;
import unnamed.ApSecurityInfo;
import unnamed.AmplifyListener;
import unnamed.BatteryInfoSharingMode;
import unnamed.BatteryListener;
import unnamed.BatteryStatusHolder;
import unnamed.BeatsClientListener;
import unnamed.BeatsInfo;
import unnamed.BeatsProperties;
import unnamed.BudLocation;
import unnamed.BudsLocationListener;
import unnamed.Completion;
import unnamed.ConnectionListener;
import unnamed.ConnectionState;
import unnamed.ConnectionStatusListener;
import unnamed.DebugNotificationListener;
import unnamed.FirmwareUpdateType;
import unnamed.FlagChangeListener;
import unnamed.HeartRateSensorListener;
import unnamed.InfoListener;
import unnamed.ListeningModeCondition;
import unnamed.ListeningModeListener;
import unnamed.LogCallback;
import unnamed.ResourceEntry;
import unnamed.SASSModeListener;
import unnamed.ScreenCallbacks;
import unnamed.SealTestListener;
import unnamed.SharingChannel;
import unnamed.SharingRole;
import unnamed.StalledBase;
import unnamed.StateListener;
import unnamed.StateUpdateListener;
import unnamed.StereoListener;
import unnamed.ToneVolumeCallback;
import unnamed.TransferReadyListener;
import unnamed.UngroupSharingNotifyListener;
import unnamed.VolumeListener;

/**
 * Extends the raw Comparable type, so every implementation must supply compareTo(Object); the
 * interface itself fixes no particular order.
 */
public interface BeatsDeviceApi extends Comparable {

    /**
     * transferFirmware also takes a StateListener argument of its own, apart from this stored
     * slot.
     */
    StateListener getFirmwareListener();

    void setFirmwareListener(StateListener stateListener);

    /**
     * BatteryStatus.releaseDevice passes null here to detach the current listener, so
     * implementations need to accept null.
     */
    void setInfoListener(InfoListener infoListener);

    void setStateUpdateListener(StateUpdateListener stateUpdateListener);

    /**
     * Unlike most unset methods in this interface, this one takes the listener to remove, so a
     * caller must keep the reference it registered.
     */
    void unsetStateUpdateListener(StateUpdateListener stateUpdateListener);

    String getSerialNumber();

    String getSerialNumberLeft();

    String getSerialNumberRight();

    ApSecurityInfo getIdentification();

    String getUbid();

    /**
     * ConnectionManager2.setActiveDevice tolerates a null result here and logs the device object
     * instead.
     */
    String getProductName();

    /**
     * ConnectionManager2.disconnectSharingIfNeeded acts only on devices for which this reports
     * Feature.SHARING.
     */
    boolean containsFeature(BeatsDevice.Feature feature);

    void setProductName(String productName);

    String getFirmwareVersion();

    String getFirmwareVersionFriendly();

    String getFuse();

    int getBatteryLevel();

    void setBatteryLevel(int batteryLevel);

    void retrieveBatteryLevel();

    int getChargeState();

    void setChargeState(int chargeState);

    void setLowBatteryNotified(boolean lowBatteryNotified);

    boolean shouldSetLowBatteryNotificationFlag(boolean lowBatteryNotified);

    int getPartnerBatteryLevel();

    void setPartnerBatteryLevel(int partnerBatteryLevel);

    boolean isPartnerBatteryCharging();

    void setPartnerBatteryIsCharging(boolean partnerBatteryIsCharging);

    BatteryInfoSharingMode getBatteryInfoSharingMode();

    void setBatteryInfoSharingMode(BatteryInfoSharingMode batteryInfoSharingMode);

    SharingChannel getSharingChannel();

    void setSharingChannel(SharingChannel sharingChannel);

    void setSharingRole(SharingRole sharingRole);

    boolean canChangeAncMode();

    boolean canChangeTransparencyMode();

    int getListeningMode();

    int getCachedButtonModeLeft();

    int getCachedButtonModeRight();

    ListeningModeCondition getListeningModeCondition();

    void setListeningMode(int listeningMode);

    void setListeningModeState(int state);

    int getInCaseToneVolume();

    int getInCaseToneVolumeMaxValue();

    int getDefaultInCaseToneVolume();

    int getToneVolume();

    int getToneVolumeMaxValue();

    int getDefaultToneVolume();

    FirmwareUpdateType getFirmwareUpdateType();

    void setFwUpdateState(StalledBase stalledBase);

    int getButtonModeLeft();

    int getButtonModeRight();

    int getPrimaryVolume();

    void setPrimaryVolume(int primaryVolume);

    int getSecondaryVolume();

    void setSecondaryVolume(int secondaryVolume);

    /**
     * Overload of the single-argument setSecondaryVolume that also takes a Completion.
     */
    void setSecondaryVolume(int secondaryVolume, Completion completion);

    void setDeviceProperties(BeatsProperties deviceProperties);

    boolean isAuthenticated();

    void setIsAuthenticated(boolean isAuthenticated);

    void setCapabilities(int[] capabilities);

    /**
     * Raw List with no declared element type, so callers must cast its elements; the same holds
     * for getFeatureList and getMainFeatureList.
     */
    List getProductAuthTokenList();

    boolean getAutoPlay();

    boolean getOneBudAnc();

    boolean getInCaseTones();

    int getEndCallControl();

    int getMuteControl();

    boolean getAutoAnswer();

    int getMicrophoneMode();

    String getDeviceName();

    void setDeviceName(String deviceName);

    int getProductId();

    int getDeviceColor();

    void setDeviceColor(int deviceColor);

    boolean isB2P();

    boolean isDiscoverable();

    void setDiscoverable(boolean discoverable);

    void setDiscoveryMode(boolean discoveryMode, Completion completion);

    int getHrsState();

    void setHrsState(int hrsState);

    int getHrsStateBeforeTimeout();

    void setHrsStateBeforeTimeout(int hrsStateBeforeTimeout);

    void enableHeartRateSensor(Consumer onHeartRateSensorError);

    void disableHeartRateSensor(Consumer onHeartRateSensorDisabled);

    void startHeartRateSensorAdvertising();

    boolean isCueSoundsOn();

    void setIsCueSoundsOn(boolean cueSoundsOn);

    BeatsInfo getInfo();

    BatteryStatusHolder getUntetheredInfo();

    void updateBeatsInfo(BeatsInfo beatsInfo);

    SealTestListener getSealTestListener();

    void setSealTestListener(SealTestListener sealTestListener);

    void setHeartRateSensorStateListener(HeartRateSensorListener heartRateSensorListener);

    void unsetHeartRateSensorStateListener();

    void setListeningModeListener(ListeningModeListener listeningModeListener);

    void unsetListeningModeListener();

    ListeningModeListener getListeningModeListener();

    int getListeningModeRotation();

    void setActiveSharingSourceChangedListener(ActiveSharingSourceChangedListener activeSharingSourceChangedListener);

    void unsetActiveSharingSourceChangedListener();

    ActiveSharingSourceChangedListener getActiveSharingSourceChangedListener();

    void setBudsLocationListener(BudsLocationListener budsLocationListener);

    BudsLocationListener getBudsLocationListener();

    /**
     * Latitude and longitude are boxed Double values, so each can hold null rather than a number.
     */
    Double getLatitude();

    void setLatitude(Double latitude);

    Double getLongitude();

    void setLongitude(Double longitude);

    int getSeed();

    /**
     * ConnectionManager2.setActiveDevice emits a CONNECTED event only when both isConnected and
     * this return true; otherwise it emits NOT_CONNECTED.
     */
    boolean isActiveSource();

    String getPendingVersion();

    void setFriendlyVersionName(String friendlyVersionName);

    void setPendingVersion(Firmware latestFirmware);

    boolean isFirmwareDownloaded();

    void shouldSetUpdateAvailable(String friendlyVersionName);

    boolean shouldUpdateBeAvailable(String friendlyVersionName);

    boolean shouldShowUpdate();

    void setUnattendedUpdateScheduled();

    boolean isUnattendedUpdateScheduled();

    StereoListener getStereoListener();

    void setStereoListener(StereoListener stereoListener);

    void unsetStereoListener();

    void setDiscoveryStatusListener(FlagChangeListener discoveryStatusListener);

    FlagChangeListener getDiscoveryStatusListener();

    void removeDiscoveryStatusListener();

    int getUpdateStatus();

    void setUpdateStatus(int updateStatus);

    boolean isBatteryCharging();

    void setIsBatteryCharging(boolean isBatteryCharging);

    int getActiveSource();

    boolean isHrmClickedOnApp();

    boolean isHrmClickedOnWidget();

    void setHrmClickedOnApp(boolean hrmClickedOnApp);

    void setHrmClickedOnWidget(boolean hrmClickedOnWidget);

    BudLocation getBudLocationPrimary();

    void setBudLocationPrimary(BudLocation budLocationPrimary);

    BudLocation getBudLocationSecondary();

    void setBudLocationSecondary(BudLocation budLocationSecondary);

    /**
     * ConnectionManager2.getConnectedDevice hands out the active device only while this returns
     * true, and handleDeviceChange reads it again to choose its branch.
     */
    boolean isConnected();

    void setIsConnected(boolean isConnected);

    void sendCommand(int operation, byte[] parameters, LogCallback callback);

    ConnectionStatusListener getConnectionListener();

    ConnectionState getConnectionState();

    void setConnectionState(ConnectionState connectionState);

    void updateFindMy(ConnectionState connectionState);

    void setSASSModeListener(SASSModeListener listener);

    void setGAPAAuthenticationState(BeatsDevice.GapaAuthenticationState gapaAuthenticationState);

    BeatsDevice.GapaAuthenticationState getGAPAAuthenticationState();

    void setDebugNotificationListener(DebugNotificationListener listener);

    DebugNotificationListener getDebugNotificationListener();

    void saveLocation(Context context);

    void sendChallenge(byte[] challenge, byte[] response);

    String getLatestPartnerAddress();

    void setLatestPartnerAddress(String latestPartnerAddress);

    void startSealSetup(Completion callback);

    void requestTokenAndAuthenticate();

    /**
     * One of two setPartnerMode forms: this one takes a Completion, and the other further down
     * takes only the mode.
     */
    void setPartnerMode(BeatsClient.TwsMode partnerMode, Completion callback);

    void setIsRunningInTestMode(boolean isRunningInTestMode);

    BeatsClient.TwsMode getPartnerMode();

    PartnerDevice getPartnerDevice();

    void setPartnerDevice(String address, String name);

    void setPartner(BeatsClient.TwsMode partnerMode, String address, Integer productId, Completion completion);

    void setPartnerChargeState(int chargingState);

    /**
     * Boxed Long, so the stored check value can be null.
     */
    Long getUpdateStatusCheck();

    void setUpdateStatusCheck(Long updateStatusCheck);

    boolean wasOnReadyToTransferCalled();

    void setOnReadyToTransferCalled(boolean onReadyToTransferCalled);

    /**
     * ConnectionManager2 treats this address as the device identity: it compares devices with
     * equals on this value, puts it in the refresh broadcast and passes it to SharingManager.
     * handleDeviceChange calls equals on the connected device's address, so a connected device
     * must return a non-null value.
     */
    String getBluetoothAddress();

    void requestGAPACertificate();

    BeatsBase.AdapterType getProtocol();

    void setPartnerMode(BeatsClient.TwsMode partnerMode);

    void setListeningModeClickOnApp(boolean b);

    void setListeningModeClickedOnWidget(boolean b);

    void setJustUpdated();

    void unsetSharingNotifyListener();

    void ungroupSharingMode(Function1 callback);

    void setSharingNotifyListener(ScreenCallbacks screenCallbacks);

    ArrayList getMainFeatureList();

    void unsetUngroupSharingNotifyListener();

    void retrieveSharingModeBattery();

    void retrieveSharingModeChannel();

    void retrieveSharingModeConfig();

    void setUngroupSharingNotifyListener(UngroupSharingNotifyListener listener);

    void setAmplifyListener(AmplifyListener amplifyListener);

    AmplifyListener getAmplifyListener();

    void unsetAmplifyListener();

    boolean transferFirmware(String firmwarePath, StateListener stateListener, boolean force);

    void requestTransfer();

    void stopTransfer();

    void requestForceTransfer();

    boolean getIsRunningInTestMode();

    BeatsBase.AdapterType getType();

    List getFeatureList();

    boolean hasFeatures();

    /**
     * Takes the list explicitly, unlike the no-argument setFeatureList declared next.
     */
    void setFeatureList(List list);

    void setFeatureList();

    String getMIRK();

    void setMicrophoneMode(int mode, Completion completion);

    void setAutoPlay(boolean autoPlay, Completion completion);

    void setOneBudAnc(boolean oneBudAnc, Completion completion);

    void setInCaseTones(boolean inCaseTones, Completion completion);

    void setInCaseToneVolume(int volume, ToneVolumeCallback callback);

    void setInEarDetection(boolean inEarDetection, Completion completion);

    boolean getInEarDetection();

    void setAutoAnswer(boolean autoAnswer, Completion completion);

    BeatsDevice.SharingMode getSharingMode();

    void setEndCallControl(int endCallControl, Function1 callback);

    /**
     * setEndCallControlV2 exists with and without a Function1 callback, while setEndCallControl
     * always takes one.
     */
    void setEndCallControlV2(int endCallControl, int autoAnswer);

    void setEndCallControlV2(int endCallControl, int autoAnswer, Function1 callback);

    void setToneVolume(int toneVolume, ToneVolumeCallback callback);

    /**
     * This form carries separate V2 values for each side and takes a Function1; the three-argument
     * setButtonMode further down takes a Completion instead.
     */
    void setButtonMode(int buttonModeLeft, int buttonModeRight, int buttonModeLeftV2, int buttonModeRightV2, Function1 callback);

    void setCueSounds(boolean isCueSoundsOn, Completion completion);

    void setListeningModeRotation(int listeningModeRotationAngle, Function1 callback);

    void stopScanPeers(Completion completion);

    void startScanPeers(Completion completion);

    BeatsClientListener getPeersListener();

    void setPeersListener(BeatsClientListener listener);

    void unsetPeersListener();

    void setButtonMode(int buttonModeLeft, int buttonModeRight, Completion callback);

    BeatsDeviceApi copy();

    void retrieveInfoGet();

    void removeSourceDevice(String deviceId, Completion completion);

    void setTransferTimestamp(long transferTimestamp);

    long getTransferTimestamp();

    /**
     * Source listeners are added and removed by passing the listener itself; getSourceListeners
     * returns a raw HashMap with no declared key or value types.
     */
    void setSourceListener(ConnectionListener connectionListener);

    void removeSourceListener(ConnectionListener connectionListener);

    HashMap getSourceListeners();

    void setVolume(int volume, Completion callback);

    ResourceEntry getSourceDevice();

    void setSourceDevice(ResourceEntry deviceEntity);

    void setBatteryListener(BatteryListener batteryListener);

    void unsetBatteryListener();

    BatteryListener getBatteryListener();

    void setVolumeListener(VolumeListener volumeListener);

    void unsetVolumeListener();

    long getLastTimeConnected();

    VolumeListener getVolumeListener();

    TransferReadyListener getTransferReadyListener();

    void setTransferReadyListener(TransferReadyListener transferReadyListener);

    /**
     * setSharingMode exists with a Function1 callback and, declared next, without one.
     */
    void setSharingMode(BeatsDevice.SharingMode sharingMode, Function1 callback);

    void setSharingMode(BeatsDevice.SharingMode sharingMode);

    ScreenCallbacks getSharingNotifyListener();

    UngroupSharingNotifyListener getUngroupSharingNotifyListener();

    BeatsDevice.GroupMode getCurrentGroupMode();

    boolean isJustUpdated();

    long getCreationTimestamp();

    long getDisconnectionTime();

    /**
     * ConnectionManager2.setActiveDevice writes the current epoch milliseconds here each time a
     * non-null device is made active, whether or not it is connected.
     */
    void setDisconnectionTime(long j);

}
