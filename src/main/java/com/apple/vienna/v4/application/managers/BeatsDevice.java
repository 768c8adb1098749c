package com.apple.vienna.v4.application.managers;

import analytics.AnalyticsEvent;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import b2p.DeviceIdentity;
import b2p.DeviceInfo;

import backup.DeviceBackup;

import callbacks.CommandResponseCallback;
import callbacks.DeviceHandler;
import callbacks.StateUpdateRelay;

import com.apple.beats.BeatsBase;
import com.apple.beats.BeatsClient;
import com.apple.beats.BeatsClientContract;
import com.apple.beats.DeviceStatus;
import com.apple.vienna.v4.coreutil.model.data.PartnerDevice;
import com.apple.vienna.v4.coreutil.model.data.ProductAuthToken;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import common.Compat;

import config.Flags;

import unnamed.BeatsConnection;
import connection.FirmwareTransferTask;
import connection.Permissions;

import console.CommandConsole;
import console.CommandRequest;

import gatt.GattCallback;
import gatt.GattManager;

import identity.DeviceIdentification;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import listeners.BatteryListener;
import listeners.ConnectionCallback;
import unnamed.ConnectionListener;
import listeners.DetailsListener;
import listeners.EventListener;
import listeners.FirmwareListener;
import unnamed.PairingListener;
import listeners.ResultListener;
import listeners.SettingsListener;
import listeners.StateCallback;
import listeners.UpdateListener;

import model.DeviceDetails;
import model.DjSession;

import registration.DeviceNotFoundException;
import registration.RegistrationException;

import rename.RenameCallback;

import setup.DeviceSetup;

import state.ConnectionState;

import storage.DeviceStore;
import storage.TimeSync;

import ui.DeviceScreen;

import unnamed.Utils;

/**
 * Model for one device, holding both persisted data and live connection state. Missing Bluetooth
 * permission warnings are suppressed, so callers must already hold the runtime permissions.
 * Natural order is by creationTimestamp.
 */
@SuppressLint("MissingPermission")
public class BeatsDevice implements BeatsDeviceContract, Comparable {

    private static final int SASS_INVALID_STATE = -1;

    public static final int defaultCode;

    @Expose
    @SerializedName("tone_volume")
    public int toneVolume;

    @Expose
    @SerializedName("default_tone_volume")
    public int defaultToneVolume;

    @Expose
    @SerializedName("capabilities")
    public ArrayList capabilities;

    public boolean connected;

    public BeatsClientContract beatsClient;

    public PairingListener pairingListener;

    public DeviceHandler handler;

    public BatteryListener batteryListener;

    public FirmwareListener firmwareListener;

    public ConnectionListener connectionListener;

    public SettingsListener settingsListener;

    public DetailsListener detailsListener;

    public ResultListener resultListener;

    public boolean resultReceived;

    public Context context;

    public boolean touchEnabled;

    public int speakerVolume;

    public BeatsClient.TwsMode twsMode;

    public DeviceStatus.EarState leftEarState;

    public DeviceStatus.EarState rightEarState;

    public ExtraHolder extras;

    public StatusListener statusListener;

    @Expose
    @SerializedName("product_name")
    public String productName;

    public HashMap<Integer, StateCallback> stateCallbacks;

    public EventListener eventListener;

    public DjSession djSession;

    public PartnerDevice partnerDevice;

    public UpdateListener updateListener;

    private boolean mAutoAnswer;

    private boolean mAutoPlay;

    private BeatsConnection mBeatsConnection;

    private int mButtonModeLeft;

    private int mButtonModeRight;

    private int mCachedButtonModeLeft;

    private int mCachedButtonModeRight;

    private int mDevFused;

    private int mEndCallControl;

    private BeatsBase.EventsListener mEventsListener;

    private boolean mInEarDetection;

    private DeviceInfo mInfo;

    private int mListeningModeRotation;

    private int mMuteControl;

    private boolean mOneBudAnc;

    private StateUpdateListener mStateUpdateListener;

    public ModeChangeListener modeChangeListener;

    public String pendingName;

    public InputStream inputStream;

    public OutputStream outputStream;

    public TimeSync timeSync;

    public boolean initialized = false;

    public int ancMode = 0;

    public boolean dynamicEnabled = false;

    public boolean sideToneEnabled = false;

    public int volumeLeft = 0;

    public int volumeRight = 0;

    public int noiseControlLevel = 0;

    public boolean retryPending = false;

    public boolean autoPlayStarted = false;

    public boolean pendingNotification = false;

    /**
     * Holds an ordinal of ActiveState, so reordering that enum changes what stored values mean.
     * applyUpdate maps an unreported -1 to ACTIVE.
     */
    public int activeState = ActiveState.ACTIVE.ordinal();

    public boolean ancChangedByUser = false;

    private int mMicrophoneMode = 0;

    @Expose
    @SerializedName("product_id")
    public int productId;

    @Expose
    @SerializedName("name")
    public String name;

    /**
     * Like productType, this is fixed at construction and is carried over by the copy constructor.
     */
    @Expose
    @SerializedName("bluetooth_address")
    public final String bluetoothAddress;

    @Expose
    @SerializedName("serial_number")
    public String serialNumber;

    @Expose
    @SerializedName("serial_number_left")
    public String serialNumberLeft;

    @Expose
    @SerializedName("serial_number_right")
    public String serialNumberRight;

    @Expose
    @SerializedName("firmware_version")
    public String firmwareVersion;

    @Expose
    @SerializedName("firmware_version_friendly")
    public String firmwareVersionFriendly;

    @Expose
    @SerializedName("color")
    public int color;

    @Expose
    @SerializedName("product_type")
    public final BeatsBase.ProductType productType;

    @Expose
    @SerializedName("features")
    public List<Feature> features;

    @Expose
    @SerializedName("update_status")
    public int updateStatus;

    @Expose
    @SerializedName("creation_timestamp")
    public long creationTimestamp;

    @Expose
    @SerializedName("transfer_timestamp")
    public long transferTimestamp;

    @Expose
    @SerializedName("ubid")
    public String ubid;

    public int productIndex;

    @Expose
    @SerializedName("product_auth_tokens")
    public List<ProductAuthToken> productAuthTokens;

    @Expose
    @SerializedName("identification")
    public DeviceIdentification identification;

    @Expose
    @SerializedName("fuse")
    public String fuse;

    @Expose
    @SerializedName("pending_version")
    public String pendingVersion;

    @Expose
    @SerializedName("irk")
    public String irk;

    @Expose
    @SerializedName("latitude")
    public Double latitude;

    @Expose
    @SerializedName("longitude")
    public Double longitude;

    @Expose
    @SerializedName("last_time_connected")
    public long lastTimeConnected;

    @Expose
    @SerializedName("connection_state")
    public ConnectionState connectionState;

    static {
        defaultCode = 0;
    }

    /**
     * Builds a new list on each call. If the device has ANC the result is [ANC] alone. Otherwise
     * the list stays empty unless a client exists, it supports group modes and dynamicEnabled is
     * set. In that case AMPLIFY_MODE, STEREO_MODE and DJ_MODE are added in that order, each only
     * if the device has it.
     */
    private ArrayList<Feature> buildMainFeatureList() {
        final ArrayList<Feature> list = new ArrayList<Feature>();
        Feature feature = Feature.ANC;
        if (!this.hasFeature(feature)) {
            final BeatsClientContract beatsClient = this.beatsClient;
            if (beatsClient == null || !beatsClient.supportsGroupModes() || !this.dynamicEnabled) {
                return list;
            }
            if (this.hasFeature(Feature.AMPLIFY_MODE)) {
                list.add(Feature.AMPLIFY_MODE);
            }
            if (this.hasFeature(Feature.STEREO_MODE)) {
                list.add(Feature.STEREO_MODE);
            }
            feature = Feature.DJ_MODE;
            if (!this.hasFeature(feature)) {
                return list;
            }
        }
        // At this point feature is ANC, or DJ_MODE added after the group-mode entries.
        list.add(feature);
        return list;
    }

    /**
     * Maps the B2P identity bytes. Sign 0 gives "unsigned". Sign 1 gives "dev" with fuse 0 and
     * "prod" with fuse 1. Any other combination gives "".
     */
    private String checkB2pFuse(final DeviceIdentity identity) {
        final byte signState = identity.signState;
        final byte fuseState = identity.fuseState;
        if (signState == (byte)0) {
            return "unsigned";
        }
        if (signState == (byte)1) {
            if (fuseState == (byte)0) {
                return "dev";
            }
            if (fuseState == (byte)1) {
                return "prod";
            }
        }
        return "";
    }

    /**
     * A reported identity takes precedence over mDevFused. An mDevFused of -1 means no fuse data,
     * which gives "".
     */
    private String checkDeviceFuse(final DeviceIdentity fusing) {
        if (fusing != null) {
            return this.checkB2pFuse(fusing);
        }
        if (this.mDevFused != -1) {
            return this.checkBcdFuse();
        }
        return "";
    }

    /**
     * A null ear state counts as out of ear.
     */
    private boolean isAtLeastOneBudOutEar() {
        return this.leftEarState != DeviceStatus.EarState.INEAR || this.rightEarState != DeviceStatus.EarState.INEAR;
    }

    /**
     * A DJ session outranks a partner. A partner in a mode other than amplify or stereo still
     * yields NONE.
     */
    @Override
    public final GroupMode getGroupMode() {
        GroupMode groupMode = GroupMode.NONE;
        if (this.djSession != null) {
            groupMode = GroupMode.DJ;
        }
        else if (this.partnerDevice != null) {
            final BeatsClient.TwsMode twsMode = this.twsMode;
            if (twsMode == BeatsClient.TwsMode.TWS_MODE_AMPLIFY) {
                groupMode = GroupMode.AMPLIFY;
            }
            else if (twsMode == BeatsClient.TwsMode.TWS_MODE_STEREO_LEFT || twsMode == BeatsClient.TwsMode.TWS_MODE_STEREO_RIGHT) {
                groupMode = GroupMode.STEREO;
            }
        }
        return groupMode;
    }

    /**
     * Converts a percent to a raw tone volume and stores it only after the device confirms. The
     * callback gets (previous, new) on success, or (-1, -1) on failure or when disconnected.
     */
    @Override
    public final void setToneVolume(final int percent, final Function2<Integer, Integer, Unit> callback) {
        if (!this.isConnected()) {
            callback.invoke(-1, -1);
            return;
        }
        // map the percentage onto the range 15..85 above the default tone volume
        float volume = this.defaultToneVolume;
        // With defaultToneVolume 100, maxPercent is 100 and 50% gives 15 + 35 / 85 * 85 = 50. A
        // default of 0 makes this float division infinite instead of throwing, so every percent
        // except 100 then yields 15.
        final float maxPercent = 10000 / volume;
        // At exactly 100% the default tone volume is sent unchanged.
        if (percent != 100) {
            final float minPercent = 15;
            volume = minPercent + (percent - 15) / (maxPercent - minPercent) * 85;
        }
        final int toneVolume = Math.round(volume);
        this.beatsClient.setToneVolume(toneVolume, new BeatsClient.ResultCallback() {
            @Override
            public final void onSuccess() {
                final BeatsDevice device = BeatsDevice.this;
                final int previous = device.toneVolume;
                device.toneVolume = toneVolume;
                callback.invoke(previous, toneVolume);
            }

            @Override
            public final void onFailure() {
                callback.invoke(-1, -1);
            }
        });
    }

    /**
     * Setup starts only with Bluetooth permission, or with location permission when
     * Compat.locationFallback allows it. A SecurityException thrown by setup is absorbed, so the
     * caller gets no signal.
     */
    @Override
    public final void startDeviceSetup(final Context context) {
        if (Permissions.hasBluetoothPermission(context) || (Compat.locationFallback && Permissions.hasLocationPermission(context))) {
            try {
                new DeviceSetup(this, context).start();
            }
            catch (SecurityException ex) {
                if (ex.getMessage() != null) {
                    ex.getMessage();
                }
            }
        }
    }

    /**
     * Closes the input stream, then the output stream, then the socket. Each close error is
     * ignored and each reference is cleared in finally. One failing close therefore does not stop
     * the others, and a repeat call skips parts already cleared.
     */
    public final void closeStreams() {
        final InputStream inputStream = this.inputStream;
        if (inputStream != null) {
            try {
                inputStream.close();
            }
            catch (Exception ex) {}
            finally {
                this.inputStream = null;
            }
        }
        final OutputStream outputStream = this.outputStream;
        if (outputStream != null) {
            try {
                outputStream.close();
            }
            catch (Exception ex2) {}
            finally {
                this.outputStream = null;
            }
        }
        if (this.getSocket() != null) {
            try {
                this.getSocket().close();
            }
            catch (Exception ex3) {}
            finally {
                // getSocket returned non-null above, so mBeatsConnection exists here.
                this.mBeatsConnection.socket = null;
            }
        }
    }

    /**
     * Requires initConnection to have run. Streams are closed only while the device still counts
     * as connected, but the connected flag is cleared in every case.
     */
    public void disconnect() {
        final BeatsConnection mBeatsConnection = this.mBeatsConnection;
        final BeatsDevice device = mBeatsConnection.device;
        final String bluetoothAddress = device.bluetoothAddress;
        mBeatsConnection.callback = null;
        if (device.isConnected()) {
            mBeatsConnection.device.closeStreams();
        }
        mBeatsConnection.device.connected = false;
    }

    /**
     * Copies a status snapshot from the device. A productId of -1, a color of -1 or a null name
     * keeps the current value. Every other field is overwritten, nulls included.
     */
    public final void applyUpdate(final DeviceStatus status) {
        if (status.productId != -1) {
            this.productId = status.productId;
        }
        if (status.color != -1) {
            this.color = status.color;
        }
        if (status.name != null) {
            this.name = status.name;
        }
        this.serialNumber = status.serialNumber;
        this.serialNumberLeft = status.serialNumberLeft;
        this.serialNumberRight = status.serialNumberRight;
        this.firmwareVersion = status.firmwareVersion;
        this.pendingVersion = status.pendingVersion;
        this.touchEnabled = status.touchEnabled;
        this.speakerVolume = status.speakerVolume;
        this.ancMode = status.ancMode;
        this.ubid = status.ubid;
        this.productIndex = status.productIndex;
        // Built after serial number, product id and firmware are assigned above, so it sees the
        // new values.
        this.identification = new DeviceIdentification(this.serialNumber, this.productId, this.firmwareVersion, status.identity);
        this.mInfo = status.info;
        this.mInEarDetection = status.inEarDetection;
        this.mButtonModeLeft = status.buttonModeLeft;
        this.mButtonModeRight = status.buttonModeRight;
        this.mCachedButtonModeLeft = status.cachedButtonModeLeft;
        this.mCachedButtonModeRight = status.cachedButtonModeRight;
        this.leftEarState = status.leftEarState;
        this.rightEarState = status.rightEarState;
        this.mListeningModeRotation = status.listeningModeRotation;
        this.mAutoPlay = status.autoPlay;
        this.mAutoAnswer = status.autoAnswer;
        this.mDevFused = status.devFused;
        // Must come after the mDevFused assignment, because without an identity the fuse string is
        // derived from mDevFused.
        this.fuse = this.checkDeviceFuse(status.identity);
        this.mMicrophoneMode = status.microphoneMode;
        this.mOneBudAnc = status.oneBudAnc;
        this.toneVolume = status.toneVolume;
        this.defaultToneVolume = status.defaultToneVolume;
        this.mEndCallControl = status.endCallControl;
        this.mMuteControl = status.muteControl;
        // -1 means the device did not report an active state
        final int activeState = status.activeState;
        this.activeState = activeState == -1 ? ActiveState.ACTIVE.ordinal() : activeState;
        if (status.irk != null) {
            // Flag 0 is Base64.DEFAULT. A null irk keeps the stored string.
            this.irk = Base64.encodeToString(status.irk, 0);
        }
    }

    /**
     * Returns false when disconnected. Both calls must succeed, and requestDateTimeSync is sent
     * only after setDateTime returns true.
     */
    @Override
    public final boolean syncTime() {
        final boolean connected = this.isConnected();
        boolean synced = false;
        if (connected) {
            final BeatsClientContract beatsClient = this.beatsClient;
            final Instant now = Instant.now();
            // The plain cast wraps once epoch seconds exceed Integer.MAX_VALUE, while the clamped
            // value below saturates. The two are equal as long as the count fits in an int.
            final int epochSeconds = (int) now.getEpochSecond();
            final long epochSecond = now.getEpochSecond();
            // epoch seconds clamped to the int range
            final int clampedSeconds = (int) Math.max(Integer.MIN_VALUE, Math.min(Integer.MAX_VALUE, epochSecond));
            // Integer division truncates toward zero: an offset of +19800 s gives "330" and -12600
            // s gives "-210".
            final int totalSeconds = ZonedDateTime.now().getOffset().getTotalSeconds();
            // time zone offset is sent in minutes
            if (beatsClient.setDateTime(epochSeconds, clampedSeconds, String.valueOf(totalSeconds == 0 ? 0 : totalSeconds / 60)) && this.beatsClient.requestDateTimeSync()) {
                synced = true;
            }
        }
        return synced;
    }

    /**
     * Sorts ascending by creationTimestamp. It compares rather than subtracts, so large longs
     * cannot overflow. The argument must implement BeatsDeviceContract.
     */
    @Override
    public final int compareTo(final Object o) {
        final BeatsDeviceContract other = (BeatsDeviceContract) o;
        return (this.creationTimestamp > other.getCreationTimestamp()) ? 1 : ((this.creationTimestamp < other.getCreationTimestamp()) ? -1 : 0);
    }

    /**
     * Compares persisted identity and status fields. creationTimestamp, productType, features,
     * serialNumberLeft, serialNumberRight and all runtime state take no part.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        final BeatsDevice beatsDevice = (BeatsDevice) o;
        if (this.productId != beatsDevice.productId || !TextUtils.equals((CharSequence) this.name, (CharSequence) beatsDevice.name) || !TextUtils.equals((CharSequence) this.bluetoothAddress, (CharSequence) beatsDevice.bluetoothAddress) || !TextUtils.equals((CharSequence) this.serialNumber, (CharSequence) beatsDevice.serialNumber) || !TextUtils.equals((CharSequence) this.firmwareVersion, (CharSequence) beatsDevice.firmwareVersion) || !TextUtils.equals((CharSequence) this.firmwareVersionFriendly, (CharSequence) beatsDevice.firmwareVersionFriendly) || this.color != beatsDevice.color || this.updateStatus != beatsDevice.updateStatus || this.transferTimestamp != beatsDevice.transferTimestamp || !Objects.equals(this.latitude, beatsDevice.latitude) || !Objects.equals(this.longitude, beatsDevice.longitude) || this.lastTimeConnected != beatsDevice.lastTimeConnected || this.connectionState != beatsDevice.connectionState) {
            return false;
        }
        // Identification is compared last. Both null counts as equal; only one null does not.
        if (this.identification == null && beatsDevice.identification == null) {
            return true;
        }
        final DeviceIdentification identification = this.identification;
        if (identification == null) {
            return false;
        }
        final DeviceIdentification identification2 = beatsDevice.identification;
        return identification2 != null && identification.equals(identification2);
    }

    /**
     * Saves through DeviceStore before starting setup, whereas setConnectionState only assigns the
     * field.
     */
    public final void updateConnectionState(final ConnectionState connectionState) {
        this.connectionState = connectionState;
        DeviceStore.getInstance(this.context).save(this);
        this.startDeviceSetup(this.context);
    }

    /**
     * The listener is stored before the connection check, so it stays set even when false is
     * returned for a disconnected device.
     */
    @Override
    public boolean startFirmwareUpdate(final String filePath, final FirmwareListener firmwareListener, final boolean overGatt) {
        if (filePath == null) {
            throw new RuntimeException("filePath cannot be null");
        }
        if (firmwareListener == null) {
            throw new RuntimeException("firmwareListener cannot be null");
        }
        this.firmwareListener = firmwareListener;
        if (this.isConnected()) {
            // The GATT path returns true as soon as the connect is requested. The transfer starts
            // on its own thread only when onConnectionReady fires, and a disconnect reports
            // onTransferFailed to the current listener.
            if (overGatt) {
                final BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(this.bluetoothAddress);
                GattManager.Companion.getInstance(this.context).connect(remoteDevice, new GattCallback() {
                    @Override
                    public final void onConnected(final BluetoothGatt bluetoothGatt) {
                    }

                    @Override
                    public final void onError(final int status) {
                    }

                    @Override
                    public final void onDataReceived(final byte[] data) {
                        BeatsDevice.this.beatsClient.onGattDataReceived(data);
                    }

                    @Override
                    public final void onConnectionReady() {
                        new Thread(new FirmwareTransferTask(this, filePath, 1)).start();
                    }

                    @Override
                    public final void onDisconnected() {
                        final BeatsDevice device = BeatsDevice.this;
                        final FirmwareListener listener = device.firmwareListener;
                        if (listener != null) {
                            listener.onTransferFailed(device);
                        }
                    }
                });
                return true;
            }
            // Backup is synced before the update starts over the existing client link.
            DeviceBackup.Companion.sync(this.context, this.serialNumber, false);
            return this.beatsClient.startFirmwareUpdate(filePath, false);
        }
        return false;
    }

    /**
     * Ignored unless Flags.colorOverride is set. applyUpdate still overwrites color from the
     * device status.
     */
    @Override
    public final void setColor(final int color) {
        if (Flags.colorOverride) {
            this.color = color;
        }
    }

    /**
     * ANC is blocked only when all of these hold: in-ear detection is on, the device has
     * BUDS_IN_EAR_ANC, one-bud ANC is not both supported and enabled, and at least one bud is out.
     */
    @Override
    public final boolean canUseAnc() {
        return !this.mInEarDetection || (this.hasFeature(Feature.ONE_BUD_ANC) && this.mOneBudAnc) || !this.hasFeature(Feature.BUDS_IN_EAR_ANC) || !this.isAtLeastOneBudOutEar();
    }

    /**
     * Debug dump. updateStatus 0, 1 and 2 print as UP_TO_DATE, AVAILABLE and UPDATING; anything
     * else prints UNKNOWN. Locale.US fixes digits and separators. productId prints as decimal and
     * hex, and a null latitude or longitude prints "null".
     */
    @Override
    public final String toString() {
        final int updateStatus = this.updateStatus;
        final String status = updateStatus != 0 ? updateStatus != 1 ? updateStatus != 2 ? "UNKNOWN" : "UPDATING" : "AVAILABLE" : "UP_TO_DATE";
        final Locale us = Locale.US;
        final Object[] args = new Object[17];
        args[0] = this.productId;
        args[1] = this.productId;
        args[2] = this.name;
        args[3] = this.bluetoothAddress;
        args[4] = this.serialNumber;
        args[5] = this.firmwareVersion;
        args[6] = this.pendingVersion;
        args[7] = this.firmwareVersionFriendly;
        args[8] = this.color;
        args[9] = status;
        args[10] = this.transferTimestamp;
        args[11] = this.latitude;
        args[12] = this.longitude;
        args[13] = this.lastTimeConnected;
        final ConnectionState connectionState = this.connectionState;
        args[14] = connectionState != null ? connectionState.name() : "null";
        args[15] = this.getGroupMode();
        args[16] = this.isActive();
        return String.format(us, "<Beats\n   productId (int)  : %d\n   productId (hex)  : %X\n   deviceName       : %s\n   bluetoothAddress : %s\n   serialNumber     : %s\n   firmwareVersion  : %s\n   pendingVersion   : %s\n   fwVersionFriendly: %s\n   deviceColor      : %d\n   updateStatus     : %s\n   transferTimestamp: %d\n   latitude         : %f\n   longitude        : %f\n   lastTimeConnected: %d\n   connectionState  : %s\n   groupMode        : %s\n   isActiveSource   : %s\n>", args);
    }

    /**
     * updateStatus 1 is AVAILABLE. The registration lookup runs last, only when the cheaper checks
     * have passed.
     */
    @Override
    public boolean isReadyForActivation() {
        return this.updateStatus == 1 && this.getGroupMode() == GroupMode.NONE && this.isSerialRegistered();
    }

    /**
     * Sets identity fields only. Listeners, connection and setting fields start at their defaults.
     */
    public BeatsDevice(int productId, String name, String bluetoothAddress, String serialNumber, String serialNumberLeft, String serialNumberRight, String firmwareVersion, String fwVersionFriendly, int color, BeatsBase.ProductType productType, List<Feature> features, ArrayList<Feature> mainFeatureList) {
        this.productId = productId;
        this.name = name;
        this.bluetoothAddress = bluetoothAddress;
        this.serialNumber = serialNumber;
        this.serialNumberLeft = serialNumberLeft;
        this.serialNumberRight = serialNumberRight;
        this.firmwareVersion = firmwareVersion;
        this.firmwareVersionFriendly = fwVersionFriendly;
        this.color = color;
        this.productType = productType;
        this.features = features;
    }

    /**
     * Copies the persisted fields of another device. When the source is a BeatsDevice the features
     * list is shared, not duplicated. Tone volumes, productName, capabilities and all live
     * connection state are not carried over.
     */
    public BeatsDevice(BeatsDeviceContract contract) {
        this(contract.getProductId(), contract.getName(), contract.getBluetoothAddress(), contract.getSerialNumber(), contract.getSerialNumberLeft(), contract.getSerialNumberRight(), contract.getFirmwareVersion(), contract.getFirmwareVersionFriendly(), contract.getColor(), contract.getProductType(), contract.getFeatures(), contract.getMainFeatures());
        this.updateStatus = contract.getUpdateStatus();
        this.creationTimestamp = contract.getCreationTimestamp();
        this.transferTimestamp = contract.getTransferTimestamp();
        this.ubid = contract.getUbid();
        this.productIndex = contract.getProductIndex();
        this.productAuthTokens = contract.getProductAuthTokens();
        this.identification = contract.getIdentification();
        this.fuse = contract.getFuse();
        this.pendingVersion = contract.getPendingVersion();
        this.irk = contract.getIrk();
        this.latitude = contract.getLatitude();
        this.longitude = contract.getLongitude();
        this.lastTimeConnected = contract.getLastTimeConnected();
        this.connectionState = contract.getConnectionState();
    }

    /**
     * Starts with an empty feature list, so hasFeature and hasFeatures work before any features
     * arrive.
     */
    public BeatsDevice(String bluetoothAddress, BeatsBase.ProductType productType) {
        this.bluetoothAddress = bluetoothAddress;
        this.productType = productType;
        this.features = new ArrayList<Feature>();
    }

    public static void requestStateNotify(BeatsDevice device) {
        device.notifyStateUpdate();
    }

    /**
     * These static setters return the value they stored so callbacks can use them as expressions.
     * They send no device command and notify no one.
     */
    public static int setCachedButtonModeRight(BeatsDevice device, int mCachedButtonModeRight) {
        device.mCachedButtonModeRight = mCachedButtonModeRight;
        return mCachedButtonModeRight;
    }

    public static int setMuteControl(BeatsDevice device, int mMuteControl) {
        device.mMuteControl = mMuteControl;
        return mMuteControl;
    }

    public static int setButtonModeRight(BeatsDevice device, int mButtonModeRight) {
        device.mButtonModeRight = mButtonModeRight;
        return mButtonModeRight;
    }

    public static int setListeningModeRotation(BeatsDevice device, int mListeningModeRotation) {
        device.mListeningModeRotation = mListeningModeRotation;
        return mListeningModeRotation;
    }

    public static int setMicrophoneMode(BeatsDevice device, int mMicrophoneMode) {
        device.mMicrophoneMode = mMicrophoneMode;
        return mMicrophoneMode;
    }

    public static boolean setAutoPlay(BeatsDevice device, boolean mAutoPlay) {
        device.mAutoPlay = mAutoPlay;
        return mAutoPlay;
    }

    public static boolean setAutoAnswer(BeatsDevice device, boolean mAutoAnswer) {
        device.mAutoAnswer = mAutoAnswer;
        return mAutoAnswer;
    }

    public static boolean setOneBudAnc(BeatsDevice device, boolean mOneBudAnc) {
        device.mOneBudAnc = mOneBudAnc;
        return mOneBudAnc;
    }

    public static void dispatchResponse(BeatsDevice device, ResponseHandler handler, byte[] bytes) {
        device.handleCommandResponse(handler, bytes);
    }

    public static boolean setInEarDetection(BeatsDevice device, boolean mInEarDetection) {
        device.mInEarDetection = mInEarDetection;
        return mInEarDetection;
    }

    public static int setCachedButtonModeLeft(BeatsDevice device, int mCachedButtonModeLeft) {
        device.mCachedButtonModeLeft = mCachedButtonModeLeft;
        return mCachedButtonModeLeft;
    }

    private String checkBcdFuse() {
        final int mDevFused = this.mDevFused;
        String s = "";
        if (mDevFused == 1) {
            s = "dev";
        }
        else if (mDevFused == 0) {
            s = "prod";
        }
        return s;
    }

    /**
     * Returns true, after calling onFailure, only when disconnected and a callback is given. A
     * null callback always yields false.
     */
    private boolean checkIsConnected(final BeatsClient.ResultCallback callback) {
        if (!this.isConnected() && callback != null) {
            callback.onFailure();
            return true;
        }
        return false;
    }

    /**
     * Only trailing zero bytes are dropped; interior zeros stay. For example, 6 bytes ending in
     * two zeros decode just the first 4. All zeros give "" and null gives null.
     */
    private String extractString(final byte[] bytes) {
        String result;
        if (bytes != null) {
            int length;
            // drop trailing zero bytes
            for (length = bytes.length; length > 0 && bytes[length - 1] == 0; length--) {}
            result = new String(bytes, 0, length, StandardCharsets.UTF_8);
        }
        else {
            result = null;
        }
        return result;
    }

    /**
     * The handler must be a CommandRequest. Its console receives the original command and payload
     * along with the response as text and as hex.
     */
    private void handleCommandResponse(final ResponseHandler handler, final byte[] bytes) {
        final String response = this.extractString(bytes);
        final String responseHex = Utils.toHex(bytes);
        final CommandRequest request = (CommandRequest) handler;
        final CommandConsole console = request.console;
        final int command = request.command;
        final byte[] payload = request.payload;
        console.onCommandResponse(command, payload, response, responseHex);
    }

    /**
     * The listener must be a StateUpdateRelay whose target is a DeviceScreen. With no listener
     * this does nothing.
     */
    private void notifyStateUpdate() {
        final StateUpdateListener mStateUpdateListener = this.mStateUpdateListener;
        if (mStateUpdateListener != null) {
            final DeviceScreen screen = (DeviceScreen) ((StateUpdateRelay) mStateUpdateListener).target;
            screen.refresh();
        }
    }

    public static int setEndCallControl(BeatsDevice device, int mEndCallControl) {
        device.mEndCallControl = mEndCallControl;
        return mEndCallControl;
    }

    public static int setButtonModeLeft(BeatsDevice device, int mButtonModeLeft) {
        device.mButtonModeLeft = mButtonModeLeft;
        return mButtonModeLeft;
    }

    /**
     * Local modes change only after the device confirms. Devices with CACHED_BUTTON_MODE_ADVANCED
     * take all four values. Others take only left and right, and the cached modes keep their old
     * values.
     */
    private void setButtonMode(final int buttonModeLeft, final int buttonModeRight, final int cachedButtonModeLeft, final int cachedButtonModeRight, final BeatsClient.ResultCallback callback) {
        if (this.checkIsConnected(callback)) {
            return;
        }
        if (this.hasFeature(Feature.CACHED_BUTTON_MODE_ADVANCED)) {
            this.beatsClient.setButtonModesAdvanced(buttonModeLeft, buttonModeRight, cachedButtonModeLeft, cachedButtonModeRight, new BeatsClient.ResultCallback() {
                @Override
                public final void onSuccess() {
                    BeatsDevice.setButtonModeLeft(BeatsDevice.this, buttonModeLeft);
                    BeatsDevice.setButtonModeRight(BeatsDevice.this, buttonModeRight);
                    BeatsDevice.setCachedButtonModeLeft(BeatsDevice.this, cachedButtonModeLeft);
                    BeatsDevice.setCachedButtonModeRight(BeatsDevice.this, cachedButtonModeRight);
                    callback.onSuccess();
                }

                @Override
                public final void onFailure() {
                    callback.onFailure();
                }
            });
        }
        else {
            this.beatsClient.setButtonModes(buttonModeLeft, buttonModeRight, new BeatsClient.ResultCallback() {
                @Override
                public final void onSuccess() {
                    BeatsDevice.setButtonModeLeft(BeatsDevice.this, buttonModeLeft);
                    BeatsDevice.setButtonModeRight(BeatsDevice.this, buttonModeRight);
                    callback.onSuccess();
                }

                @Override
                public final void onFailure() {
                    callback.onFailure();
                }
            });
        }
    }

    @Override
    public final void updateEndCallControl(final int endCallControl, final Function1<Boolean, Unit> callback) {
        if (!this.isConnected()) {
            callback.invoke(Boolean.FALSE);
        }
        final BooleanResultCallback resultCallback = new BooleanResultCallback(callback);
        if (!this.checkIsConnected(resultCallback)) {
            this.beatsClient.setEndCallControl(endCallControl, new CachedStateCallback(this, endCallControl, resultCallback));
        }
    }

    @Override
    public final DeviceStatus.EarState getRightEarState() {
        return this.rightEarState;
    }

    @Override
    public final String getIrk() {
        return this.irk;
    }

    @Override
    public final void setVolumeLeft(final int volumeLeft, final BeatsClient.ResultCallback callback) {
        if (this.checkIsConnected(callback)) {
            return;
        }
        this.beatsClient.setVolumeLeft(volumeLeft, new BeatsClient.ResultCallback() {
            @Override
            public final void onSuccess() {
                BeatsDevice.this.volumeLeft = volumeLeft;
                callback.onSuccess();
            }

            @Override
            public final void onFailure() {
                callback.onFailure();
            }
        });
    }

    @Override
    public final void clearBatteryListener() {
        this.batteryListener = null;
    }

    @Override
    public final void setPairingListener(final PairingListener pairingListener) {
        this.pairingListener = pairingListener;
    }

    @Override
    public final DeviceIdentification getIdentification() {
        return this.identification;
    }

    @Override
    public final void setSettingsListener(final SettingsListener settingsListener) {
        this.settingsListener = settingsListener;
    }

    @Override
    public final void setConnectionState(final ConnectionState connectionState) {
        this.connectionState = connectionState;
    }

    @Override
    public final int getToneVolumePercent() {
        return new Compat().toPercent(this.toneVolume, this.defaultToneVolume);
    }

    @Override
    public final void setModeChangeListener(final ModeChangeListener modeChangeListener) {
        this.modeChangeListener = modeChangeListener;
    }

    @Override
    public final void setStatusListener(final StatusListener statusListener) {
        this.statusListener = statusListener;
    }

    @Override
    public final int getListeningModeRotation() {
        return this.mListeningModeRotation;
    }

    @Override
    public final long getCreationTimestamp() {
        return this.creationTimestamp;
    }

    @Override
    public final String getSerialNumberLeft() {
        return this.serialNumberLeft;
    }

    @Override
    public final void setConnectionListener(final ConnectionListener connectionListener) {
        this.connectionListener = connectionListener;
    }

    @Override
    public final String getFuse() {
        return this.fuse;
    }

    @Override
    public final void setVolumeRight(final int volumeRight, final BeatsClient.ResultCallback callback) {
        if (this.checkIsConnected(callback)) {
            return;
        }
        this.beatsClient.setVolumeRight(volumeRight, new BeatsClient.ResultCallback() {
            @Override
            public final void onSuccess() {
                BeatsDevice.this.volumeRight = volumeRight;
                callback.onSuccess();
            }

            @Override
            public final void onFailure() {
                callback.onFailure();
            }
        });
    }

    @Override
    public final void setBatteryListener(final BatteryListener batteryListener) {
        this.batteryListener = batteryListener;
    }

    /**
     * Without SEAL_TEST this returns without calling the callback.
     */
    @Override
    public final void runSealTest(final BeatsClient.ResultCallback callback) {
        if (!this.hasFeature(Feature.SEAL_TEST)) {
            return;
        }
        this.beatsClient.runSealTest(new SealTestCallback(callback));
    }

    /**
     * Callbacks are keyed by hashCode, so removal finds the entry stored by addStateCallback.
     */
    @Override
    public final void removeStateCallback(final StateCallback stateCallback) {
        final HashMap<Integer, StateCallback> stateCallbacks = this.stateCallbacks;
        if (stateCallbacks != null && stateCallback != null) {
            stateCallbacks.remove(Integer.valueOf(stateCallback.hashCode()));
        }
    }

    @Override
    public final int getMicrophoneMode() {
        return this.mMicrophoneMode;
    }

    @Override
    public final boolean hasFeatures() {
        return !this.features.isEmpty();
    }

    @Override
    public final BeatsClient.TwsMode getTwsMode() {
        return this.twsMode;
    }

    @Override
    public final void setButtonModes(final int buttonModeLeft, final int buttonModeRight, final int cachedButtonModeLeft, final int cachedButtonModeRight, final Function1<Boolean, Unit> callback) {
        this.setButtonMode(buttonModeLeft, buttonModeRight, cachedButtonModeLeft, cachedButtonModeRight, new BooleanCallback(callback));
    }

    /**
     * When disconnected this does nothing, callback included. The name is stored locally and
     * backed up only after the device confirms.
     */
    @Override
    public final void setName(final String name, final RenameCallback callback) {
        if (this.isConnected()) {
            String.format("setName(\"%s\")", name);
            this.beatsClient.setName(name, new BeatsClient.ResultCallback() {
                @Override
                public final void onSuccess() {
                    String.format("The new name is \"%s\"", name);
                    final BeatsDevice device = BeatsDevice.this;
                    device.name = name;
                    DeviceBackup.Companion.sync(device.context, device.serialNumber, false);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                }

                @Override
                public final void onFailure() {
                    if (callback != null) {
                        callback.onFailure();
                    }
                }
            });
        }
    }

    @Override
    public final String getSerialNumberRight() {
        return this.serialNumberRight;
    }

    @Override
    public final void setUpdateListener(final UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public final void setButtonModePair(final int buttonModeLeft, final int buttonModeRight, final BeatsClient.ResultCallback callback) {
        if (this.checkIsConnected(callback)) {
            return;
        }
        this.beatsClient.setButtonModes(buttonModeLeft, buttonModeRight, new BeatsClient.ResultCallback() {
            @Override
            public final void onSuccess() {
                BeatsDevice.setButtonModeLeft(BeatsDevice.this, buttonModeLeft);
                BeatsDevice.setButtonModeRight(BeatsDevice.this, buttonModeRight);
                callback.onSuccess();
            }

            @Override
            public final void onFailure() {
                callback.onFailure();
            }
        });
    }

    @Override
    public final void setMicrophone(final int microphoneMode, final BeatsClient.ResultCallback callback) {
        if (this.checkIsConnected(callback)) {
            return;
        }
        this.beatsClient.setMicrophoneMode(microphoneMode, new BeatsClient.ResultCallback() {
            @Override
            public final void onSuccess() {
                BeatsDevice.setMicrophoneMode(BeatsDevice.this, microphoneMode);
                callback.onSuccess();
            }

            @Override
            public final void onFailure() {
                callback.onFailure();
            }
        });
    }

    @Override
    public final void clearUpdateListener() {
        this.updateListener = null;
    }

    @Override
    public final String getName() {
        return this.name;
    }

    @Override
    public final void removeStateListener(final StateUpdateListener stateUpdateListener) {
        if (this.mStateUpdateListener == stateUpdateListener) {
            this.mStateUpdateListener = null;
        }
    }

    @Override
    public final void setLatitude(final Double latitude) {
        this.latitude = latitude;
    }

    @Override
    public final boolean isResultReceived() {
        return this.resultReceived;
    }

    /**
     * Has no connection check, so beatsClient must already be set.
     */
    @Override
    public final void sendCommand(final int command, final byte[] payload, final ResponseHandler handler) {
        this.beatsClient.sendCommand(command, payload, new CommandResponseCallback(this, handler, 2));
    }

    @Override
    public final BeatsBase.ProductType getProductType() {
        return this.productType;
    }

    @Override
    public final void setLongitude(final Double longitude) {
        this.longitude = longitude;
    }

    @Override
    public final int getVolumeLeft() {
        return this.volumeLeft;
    }

    /**
     * Must run before connect, disconnect, startReading, clearSocket, getConnectionCallback and
     * setConnectionCallback, which use mBeatsConnection without a null check.
     */
    public final void initConnection(final Context context, final ConnectionCallback callback) {
        this.context = context;
        this.mBeatsConnection = new BeatsConnection(context, this, callback);
    }

    @Override
    public final void clearEventListener() {
        this.eventListener = null;
    }

    /**
     * The map is created on first add. Two callbacks with equal hash codes replace each other, and
     * adding the same callback twice keeps a single entry.
     */
    @Override
    public final void addStateCallback(final StateCallback stateCallback) {
        if (this.stateCallbacks == null) {
            this.stateCallbacks = new HashMap<Integer, StateCallback>();
        }
        if (stateCallback != null) {
            this.stateCallbacks.put(stateCallback.hashCode(), stateCallback);
        }
    }

    public BeatsDevice copyDevice() {
        return new BeatsDevice(this);
    }

    @Override
    public BeatsDeviceContract copy() {
        return this.copyDevice();
    }

    @Override
    public final void clearConnectionListener() {
        this.connectionListener = null;
    }

    @Override
    public final int getNoiseControlLevel() {
        return this.noiseControlLevel;
    }

    @Override
    public final long getTransferTimestamp() {
        return this.transferTimestamp;
    }

    public final void connect() {
        this.mBeatsConnection.connect();
    }

    @Override
    public final void clearPairingListener() {
        this.pairingListener = null;
    }

    @Override
    public final DeviceDetails getDeviceInfo() {
        final DeviceInfo mInfo = this.mInfo;
        if (mInfo != null) {
            return new DeviceDetails(mInfo);
        }
        return null;
    }

    public final BluetoothSocket getSocket() {
        final BeatsConnection mBeatsConnection = this.mBeatsConnection;
        if (mBeatsConnection != null) {
            return mBeatsConnection.socket;
        }
        return null;
    }

    @Override
    public final DeviceStatus.EarState getLeftEarState() {
        return this.leftEarState;
    }

    /**
     * Clearing djSession on success makes getGroupMode stop reporting DJ.
     */
    @Override
    public final void leaveDjSession(final String address, final BeatsClient.ResultCallback callback) {
        if (!this.isConnected()) {
            callback.onFailure();
            return;
        }
        this.beatsClient.leaveDjSession(this.parseBluetoothAddress(address), new BeatsClient.ResultCallback() {
            @Override
            public final void onSuccess() {
                BeatsDevice.this.djSession = null;
                callback.onSuccess();
            }

            @Override
            public final void onFailure() {
                callback.onFailure();
            }
        });
    }

    public final ConnectionCallback getConnectionCallback() {
        return this.mBeatsConnection.callback;
    }

    @Override
    public final boolean isOneBudAnc() {
        return this.mOneBudAnc;
    }

    /**
     * True when the device is not untethered or no pending version is known. Otherwise true only
     * when the pending version is newer than anotherVer.
     */
    @Override
    public final boolean isUpdateAvailable(final String anotherVer) {
        return !this.hasFeature(Feature.UNTETHERED) || this.pendingVersion == null || Utils.compareVersions(this.pendingVersion, anotherVer) > 0;
    }

    /**
     * Colons are removed and exactly 12 hex digits are required. For example, "AA:BB:CC:DD:EE:FF"
     * gives 6 bytes in written order. A wrong length throws RuntimeException, a non-hex digit
     * throws NumberFormatException, and null returns null.
     */
    public final byte[] parseBluetoothAddress(final String address) {
        if (address == null) {
            return null;
        }
        final String hex = address.replace(":", "");
        if (hex.length() != 12) {
            throw new RuntimeException("invalid bluetooth address");
        }
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        for (int i = 0; i < hex.length(); i += 2) {
            stream.write(Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return stream.toByteArray();
    }

    @Override
    public final int getDefaultToneVolume() {
        return this.defaultToneVolume;
    }

    public final void startReading() {
        this.mBeatsConnection.startReading();
    }

    /**
     * Integer division: a default of 80 gives 125, and a default of 0 throws ArithmeticException.
     */
    @Override
    public final int getToneScale() {
        return 10000 / this.defaultToneVolume;
    }

    @Override
    public final Double getLongitude() {
        return this.longitude;
    }

    public final void clearSocket() {
        this.mBeatsConnection.socket = null;
    }

    /**
     * When disconnected this is ignored entirely. Otherwise the mode is sent without waiting for
     * confirmation. Analytics maps 0 to OFF, 1 to ON and any other value to TRANSPARENCY.
     */
    @Override
    public final void setAncMode(final int mode) {
        if (this.isConnected()) {
            final ViennaAnalytics.State state = (mode == 0) ? ViennaAnalytics.State.OFF : ((mode == 1) ? ViennaAnalytics.State.ON : ViennaAnalytics.State.TRANSPARENCY);
            final AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder();
            builder.setCategory(ViennaAnalytics.Category.DEVICE_FEATURE);
            builder.setFeature(ViennaAnalytics.Feature.ANC);
            builder.setState(state);
            builder.build().send();
            this.beatsClient.setAncMode(mode);
            this.ancChangedByUser = true;
            final DeviceBackup.Companion backup = DeviceBackup.Companion;
            // ancMode is updated locally only when backup targets exist; otherwise it keeps the
            // value last set by applyUpdate.
            if (backup.getSyncTargets(this.context).length > 0) {
                this.ancMode = mode;
                backup.sync(this.context, this.serialNumber, false);
            }
        }
    }

    /**
     * Never returns null.
     */
    @Override
    public final String getProductName() {
        final String productName = this.productName;
        return productName == null ? "" : productName;
    }

    @Override
    public final void setProductName(final String productName) {
        this.productName = productName;
    }

    public final void setConnectionCallback(final ConnectionCallback callback) {
        if (callback != null) {
            callback.getClass().getEnclosingClass().getSimpleName();
        }
        this.mBeatsConnection.callback = callback;
    }

    @Override
    public final void cancel() {
        this.beatsClient.cancel();
    }

    @Override
    public final void setEndCallAndMute(final int endCallControl, final int muteControl, final Function1<Boolean, Unit> callback) {
        if (!this.isConnected()) {
            callback.invoke(Boolean.FALSE);
            return;
        }
        this.beatsClient.setEndCallAndMute(endCallControl, muteControl, new BeatsClient.ResultCallback() {
            @Override
            public final void onSuccess() {
                if (callback != null) {
                    BeatsDevice.setEndCallControl(BeatsDevice.this, endCallControl);
                    BeatsDevice.setMuteControl(BeatsDevice.this, muteControl);
                    BeatsDevice.requestStateNotify(BeatsDevice.this);
                    callback.invoke(Boolean.TRUE);
                }
            }

            @Override
            public final void onFailure() {
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }
            }
        });
    }

    @Override
    public final void setEventListener(final EventListener eventListener) {
        this.eventListener = eventListener;
    }

    @Override
    public final void setPendingNotification() {
        this.pendingNotification = true;
    }

    public final void setEndCallValue(final int endCallControl, final BeatsClient.ResultCallback callback) {
        if (this.checkIsConnected(callback)) {
            return;
        }
        this.beatsClient.setEndCallControl(endCallControl, new CachedStateCallback(this, endCallControl, callback));
    }

    @Override
    public final void stopSession() {
        this.beatsClient.stopSession();
    }

    @Override
    public final long getLastTimeConnected() {
        return this.lastTimeConnected;
    }

    @Override
    public final int getVolumeRight() {
        return this.volumeRight;
    }

    public final void setEventsListener(final BeatsBase.EventsListener mEventsListener) {
        this.mEventsListener = mEventsListener;
    }

    @Override
    public final boolean isAutoPlay() {
        return this.mAutoPlay;
    }

    @Override
    public final String getPendingVersion() {
        return this.pendingVersion;
    }

    @Override
    public final List<ProductAuthToken> getProductAuthTokens() {
        return this.productAuthTokens;
    }

    public final void setDeviceInfo(final DeviceInfo mInfo) {
        this.mInfo = mInfo;
        DeviceBackup.Companion.sync(this.context, this.serialNumber, false);
    }

    @Override
    public final int getAncMode() {
        return this.ancMode;
    }

    @Override
    public final DjSession getDjSession() {
        return this.djSession;
    }

    @Override
    public final void requestBatteryLevel() {
        if (this.isConnected()) {
            this.beatsClient.requestBatteryLevel();
        }
    }

    /**
     * The callback is forwarded unchanged and nothing local changes on success, as with
     * startPairing, startLogCapture and pairTws.
     */
    @Override
    public final void setFeatureEnabled(final boolean enabled, final BeatsClient.ResultCallback callback) {
        if (this.checkIsConnected(callback)) {
            return;
        }
        this.beatsClient.setFeatureEnabled(enabled, callback);
    }

    @Override
    public final boolean isDynamicEnabled() {
        return this.dynamicEnabled;
    }

    @Override
    public final void setDetailsListener(final DetailsListener detailsListener) {
        this.detailsListener = detailsListener;
    }

    @Override
    public final int getProductId() {
        return this.productId;
    }

    @Override
    public final String getFirmwareVersion() {
        return this.firmwareVersion;
    }

    @Override
    public final Double getLatitude() {
        return this.latitude;
    }

    @Override
    public final void setFirmwareVersionFriendly(final String firmwareVersionFriendly) {
        this.firmwareVersionFriendly = firmwareVersionFriendly;
    }

    @Override
    public final void setSideTone(final boolean sideToneEnabled, final BeatsClient.ResultCallback callback) {
        if (this.checkIsConnected(callback)) {
            return;
        }
        this.beatsClient.setSideTone(sideToneEnabled, new BeatsClient.ResultCallback() {
            @Override
            public final void onSuccess() {
                BeatsDevice.this.sideToneEnabled = sideToneEnabled;
                callback.onSuccess();
            }

            @Override
            public final void onFailure() {
                callback.onFailure();
            }
        });
    }

    @Override
    public final void clearSettingsListener() {
        this.settingsListener = null;
    }

    /**
     * Requires both a client and the connected flag.
     */
    @Override
    public final boolean isConnected() {
        return this.beatsClient != null && this.connected;
    }

    @Override
    public final String getBluetoothAddress() {
        return this.bluetoothAddress;
    }

    @Override
    public final void setCreationTimestamp(final long creationTimestamp) {
        this.creationTimestamp = creationTimestamp;
    }

    @Override
    public final void enableOneBudAnc(final boolean oneBudAnc, final BeatsClient.ResultCallback callback) {
        if (this.checkIsConnected(callback)) {
            return;
        }
        this.beatsClient.setOneBudAnc(oneBudAnc, new BeatsClient.ResultCallback() {
            @Override
            public final void onSuccess() {
                BeatsDevice.setOneBudAnc(BeatsDevice.this, oneBudAnc);
                callback.onSuccess();
            }

            @Override
            public final void onFailure() {
                callback.onFailure();
            }
        });
    }

    @Override
    public final boolean isAutoPlayStarted() {
        return this.autoPlayStarted;
    }

    @Override
    public final void setStateUpdateListener(final StateUpdateListener mStateUpdateListener) {
        this.mStateUpdateListener = mStateUpdateListener;
    }

    @Override
    public final void setTwsMode(final BeatsClient.TwsMode twsMode, final BeatsClient.ResultCallback callback) {
        if (!this.isConnected()) {
            callback.onFailure();
            return;
        }
        this.beatsClient.setTwsMode(twsMode, new BeatsClient.ResultCallback() {
            @Override
            public final void onSuccess() {
                BeatsDevice.this.twsMode = twsMode;
                callback.onSuccess();
            }

            @Override
            public final void onFailure() {
                callback.onFailure();
            }
        });
    }

    @Override
    public final String getFirmwareVersionFriendly() {
        return this.firmwareVersionFriendly;
    }

    @Override
    public final int getSpeakerVolume() {
        return this.speakerVolume;
    }

    @Override
    public final List<Feature> getFeatures() {
        return this.features;
    }

    @Override
    public final boolean isB2p() {
        return this.productType == BeatsBase.ProductType.B2P;
    }

    @Override
    public final boolean isActive() {
        return this.activeState == ActiveState.ACTIVE.ordinal();
    }

    @Override
    public final boolean isRetryPending() {
        return this.retryPending;
    }

    @Override
    public final int getEndCallControl() {
        return this.mEndCallControl;
    }

    @Override
    public final boolean hasFeature(final Feature feature) {
        return this.features.contains(feature);
    }

    @Override
    public final void startPairing(final BeatsClient.ResultCallback callback) {
        if (this.checkIsConnected(callback)) {
            return;
        }
        this.beatsClient.startPairing(callback);
    }

    @Override
    public final boolean isSideToneEnabled() {
        return this.sideToneEnabled;
    }

    @Override
    public final int getButtonModeLeft() {
        return this.mButtonModeLeft;
    }

    @Override
    public final String getUbid() {
        return this.ubid;
    }

    @Override
    public final void setLastTimeConnected(final long lastTimeConnected) {
        this.lastTimeConnected = lastTimeConnected;
    }

    @Override
    public final boolean isTouchEnabled() {
        return this.touchEnabled;
    }

    @Override
    public final int getProductIndex() {
        return this.productIndex;
    }

    @Override
    public final int getMuteControl() {
        return this.mMuteControl;
    }

    @Override
    public final int getColor() {
        return this.color;
    }

    @Override
    public final boolean isInEarDetection() {
        return this.mInEarDetection;
    }

    @Override
    public final int getCachedButtonModeLeft() {
        return this.mCachedButtonModeLeft;
    }

    @Override
    public final void clearDetailsListener() {
        this.detailsListener = null;
    }

    /**
     * Read-and-clear: returns true at most once per setPendingNotification.
     */
    @Override
    public final boolean consumePendingNotification() {
        final boolean pendingNotification = this.pendingNotification;
        this.pendingNotification = false;
        return pendingNotification;
    }

    @Override
    public final int getCachedButtonModeRight() {
        return this.mCachedButtonModeRight;
    }

    /**
     * Enabling also requests the current in-ear status so the ear states refresh.
     */
    @Override
    public final void enableInEarDetection(final boolean inEar, final BeatsClient.ResultCallback callback) {
        if (this.checkIsConnected(callback)) {
            return;
        }
        this.beatsClient.setInEarDetection(inEar, new BeatsClient.ResultCallback() {
            @Override
            public final void onSuccess() {
                BeatsDevice.setInEarDetection(BeatsDevice.this, inEar);
                if (inEar) {
                    BeatsDevice.this.beatsClient.requestInEarStatus();
                }
                callback.onSuccess();
            }

            @Override
            public final void onFailure() {
                callback.onFailure();
            }
        });
    }

    @Override
    public final int getButtonModeRight() {
        return this.mButtonModeRight;
    }

    @Override
    public final int getUpdateStatus() {
        return this.updateStatus;
    }

    @Override
    public final boolean isAutoAnswer() {
        return this.mAutoAnswer;
    }

    @Override
    public final void pairTws(final BeatsClient.TwsMode twsMode, final String address, final Integer value, final BeatsClient.ResultCallback callback) {
        if (this.checkIsConnected(callback)) {
            return;
        }
        this.beatsClient.pairTws(twsMode, this.parseBluetoothAddress(address), callback);
    }

    @Override
    public final void setUpdateAvailable() {
        this.updateStatus = 1;
    }

    @Override
    public final String getSerialNumber() {
        return this.serialNumber;
    }

    @Override
    public final ArrayList<Feature> getMainFeatures() {
        return this.buildMainFeatureList();
    }

    @Override
    public final void setExtras(final ExtraHolder extras) {
        this.extras = extras;
    }

    @Override
    public final void enableAutoPlay(final boolean autoPlay, final BeatsClient.ResultCallback callback) {
        if (this.checkIsConnected(callback)) {
            return;
        }
        this.beatsClient.setAutoPlay(autoPlay, new BeatsClient.ResultCallback() {
            @Override
            public final void onSuccess() {
                BeatsDevice.setAutoPlay(BeatsDevice.this, autoPlay);
                callback.onSuccess();
            }

            @Override
            public final void onFailure() {
                callback.onFailure();
            }
        });
    }

    /**
     * A new listener starts with no result received.
     */
    @Override
    public final void setResultListener(final ResultListener resultListener) {
        this.resultListener = resultListener;
        this.resultReceived = false;
    }

    @Override
    public final ConnectionState getConnectionState() {
        return this.connectionState;
    }

    @Override
    public final void enableAutoAnswer(final boolean autoAnswer, final BeatsClient.ResultCallback callback) {
        if (this.checkIsConnected(callback)) {
            return;
        }
        this.beatsClient.setAutoAnswer(autoAnswer, new BeatsClient.ResultCallback() {
            @Override
            public final void onSuccess() {
                BeatsDevice.setAutoAnswer(BeatsDevice.this, autoAnswer);
                callback.onSuccess();
            }

            @Override
            public final void onFailure() {
                callback.onFailure();
            }
        });
    }

    /**
     * getRegistration throws when the serial is unknown, and either exception means not
     * registered.
     */
    @Override
    public final boolean isSerialRegistered() {
        final Context context = this.context;
        boolean registered = false;
        try {
            RegistrationManager.getInstance(context).getRegistration(this.getSerialNumber());
            registered = true;
        }
        catch (DeviceNotFoundException | RegistrationException ex) {}
        return registered;
    }

    @Override
    public final void startLogCapture(final BeatsClient.ResultCallback callback) {
        if (this.checkIsConnected(callback)) {
            return;
        }
        this.beatsClient.startLogCapture(callback);
    }

    @Override
    public final PartnerDevice getPartnerDevice() {
        return this.partnerDevice;
    }

    @Override
    public final void changeListeningModeRotation(final int listeningModeRotation, final Function1<Boolean, Unit> callback) {
        if (!this.isConnected()) {
            callback.invoke(Boolean.FALSE);
            return;
        }
        this.beatsClient.setListeningModeRotation(listeningModeRotation, new BeatsClient.ResultCallback() {
            @Override
            public final void onSuccess() {
                BeatsDevice.setListeningModeRotation(BeatsDevice.this, listeningModeRotation);
                callback.invoke(Boolean.TRUE);
            }

            @Override
            public final void onFailure() {
                callback.invoke(Boolean.FALSE);
            }
        });
    }

    public interface StateUpdateListener {
    }

    public interface ModeChangeListener {
        void onStateChanged(boolean enabled, boolean leftEnabled, boolean rightEnabled);
    }

    public interface StatusListener {
        void onUpdate();
    }

    public interface ExtraHolder {
    }

    public interface ResponseHandler {
    }

    /**
     * Stored by ordinal in activeState, so keep this order.
     */
    public enum ActiveState {
        NOT_ACTIVE,
        ACTIVE;
    }

    public enum GroupMode {
        AMPLIFY,
        STEREO,
        DJ,
        NONE;
    }

    /**
     * The SerializedName strings are the JSON values. Gson reads an unrecognized string as null.
     */
    public enum Feature {
        @SerializedName("Battery")
        BATTERY,
        @SerializedName("Rename")
        RENAME,
        @SerializedName("Firmware")
        FIRMWARE,
        @SerializedName("Details")
        DETAILS,
        @SerializedName("ANC")
        ANC,
        @SerializedName("AmplifyMode")
        AMPLIFY_MODE,
        @SerializedName("DJMode")
        DJ_MODE,
        @SerializedName("StereoMode")
        STEREO_MODE,
        @SerializedName("TurnOnOffSounds")
        CUE_SOUNDS,
        @SerializedName("Register")
        REGISTER,
        @SerializedName("Update")
        UPDATE,
        @SerializedName("InEarDetection")
        IN_EAR_DETECTION,
        @SerializedName("Microphone")
        MICROPHONE,
        @SerializedName("AutoPlay")
        AUTO_PLAY,
        @SerializedName("AutoAnswer")
        AUTO_ANSWER,
        @SerializedName("CaptureLogs")
        CAPTURE_LOGS,
        @SerializedName("ButtonMode")
        BUTTON_MODE,
        @SerializedName("Untethered")
        UNTETHERED,
        @SerializedName("BatteryPolling")
        BATTERY_POLLING,
        @SerializedName("Transparency")
        TRANSPARENCY,
        @SerializedName("RetrieveBatteryOnShow")
        RETRIEVE_BATTERY_ON_SHOW,
        @SerializedName("FirmwareTransferOverGatt")
        FIRMWARE_TRANSFER_OVER_GATT,
        @SerializedName("ActionToStartUpdate")
        ACTION_TO_START_UPDATE,
        @SerializedName("Personalization")
        PERSONALIZATION,
        @SerializedName("FastPair")
        FAST_PAIR,
        @SerializedName("SealTest")
        SEAL_TEST,
        @SerializedName("Location")
        LOCATION,
        @SerializedName("BudsInEarAnc")
        BUDS_IN_EAR_ANC,
        @SerializedName("OneBudAnc")
        ONE_BUD_ANC,
        @SerializedName("SerialNumberFallback")
        SERIAL_NUMBER_FALLBACK,
        @SerializedName("ButtonModeAdvanced")
        BUTTON_MODE_ADVANCED,
        @SerializedName("Mediatek")
        MEDIATEK,
        @SerializedName("ShowGuideOnFirstRun")
        SHOW_GUIDE_ON_FIRST_RUN,
        @SerializedName("CustomNotificationImage")
        CUSTOM_NOTIFICATION_IMAGE,
        @SerializedName("ExploreFeatures")
        EXPLORE_FEATURES,
        @SerializedName("FullSetSerialNumbers")
        FULL_SET_SERIAL_NUMBERS,
        @SerializedName("CachedButtonModeAdvanced")
        CACHED_BUTTON_MODE_ADVANCED,
        @SerializedName("ToneVolume")
        TONE_VOLUME,
        @SerializedName("EndCallControl")
        END_CALL_CONTROL,
        @SerializedName("Capabilities")
        CAPABILITIES,
        @SerializedName("ListeningModeRotation")
        LISTENING_MODE_ROTATION,
        @SerializedName("EndCallControlV2")
        END_CALL_CONTROL_V2
    }
}
