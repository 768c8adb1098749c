/*
 * Keeps one Beats device's stored record, its reported settings and its live link, and turns
 * requests from the screens into controller commands. Many command methods share one shape:
 * noController or a null test fails the callback at once when there is no link, and otherwise the
 * storing wrapper writes the local field only after the controller reports success, so a setting
 * changes locally only once the device has accepted it. Reports from the device overwrite fields
 * directly through setDeviceProperties, applyUpdate and the plain setters. The link is opened by
 * connect, its listeners are swapped by attach and detach, and it is torn down by handleError or
 * disconnect, which close the streams and socket and clear the two flags isConnected reads.
 */
package com.apple.vienna.v4.application.managers;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import b2p.DeviceIdentity;

import com.apple.beats.BeatsBase;
import com.apple.beats.BeatsClient;
import com.apple.beats.BeatsController;
import com.apple.beats.BeatsListener;
import com.apple.beats.DeviceStatus;
import com.apple.vienna.v4.coreutil.model.data.Firmware;
import com.apple.vienna.v4.coreutil.model.data.PartnerDevice;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import config.Flags;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.function.Consumer;

import model.DjSession;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowKt;
import unnamed.DeviceSessionState;
import unnamed.DisconnectDeviceUseCase;
import unnamed.FirmwareFileException;
import unnamed.InvalidDataException;
import unnamed.DisconnectParams;
import unnamed.BluetoothTimestampParam;
import unnamed.ViennaFlowUseCase;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.flow.Flow;
import unnamed.ActiveSharingSourceChangedListener;
import unnamed.AmplifyListener;
import unnamed.ApSecurityInfo;
import unnamed.BatteryInfoSharingMode;
import unnamed.BatteryListener;
import unnamed.BatteryStatusHolder;
import unnamed.BeatsClientListener;
import unnamed.BeatsInfo;
import unnamed.BeatsProperties;
import unnamed.BudLocation;
import unnamed.BudsLocationListener;
import unnamed.BluetoothConnectionError;
import unnamed.PairingCallback;
import unnamed.ProductSettingsPresenter;
import unnamed.CaseType;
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
import unnamed.FirmwareTransferTask;
import unnamed.GattCallback;
import unnamed.GattManager;
import unnamed.StateUpdateListener;
import unnamed.StereoListener;
import unnamed.ToneVolumeCallback;
import unnamed.TransferReadyListener;
import unnamed.UngroupSharingNotifyListener;
import unnamed.Utils;
import unnamed.ViewActionDispatcher;
import unnamed.VolumeListener;

/**
 * One device: what the app stores about it and its live connection. Commands go to the
 * controller (BeatsClient over a socket, or the app's fake controller), and the controller's
 * events come back through the DeviceEventHandler registered here. Natural order is by
 * creationTimestamp.
 */
@SuppressLint("MissingPermission")
public class BeatsDevice implements BeatsDeviceApi {

    /**
     * Assigned 0 once, in the static initializer, when the class is loaded.
     */
    public static final int defaultCode;

    // Stored identity and state.
    @Expose
    @SerializedName("product_id")
    public int productId;
    /**
     * setDeviceProperties and applyUpdate replace the name only when the device reports a non-null
     * one, so a name set through setDeviceName survives a report that carries none.
     */
    @Expose
    @SerializedName("name")
    public String deviceName;
    @Expose
    @SerializedName("product_name")
    public String productName;
    /**
     * Final and the anchor of identity: hashCode uses only this field, equals requires it to
     * match, getDisconnectionTime looks up the session stamp by it, and DisconnectParams and
     * BluetoothTimestampParam carry it.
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
    /**
     * Feeds the ApSecurityInfo that applyUpdate rebuilds, together with the serial number and
     * product id.
     */
    @Expose
    @SerializedName("firmware_version")
    public String firmwareVersion;
    /**
     * setDeviceProperties fills it from the reported hardware revision, and
     * shouldUpdateBeAvailable compares offered version names against this text.
     */
    @Expose
    @SerializedName("firmware_version_friendly")
    public String firmwareVersionFriendly;
    @Expose
    @SerializedName("color")
    public int deviceColor;
    /**
     * isB2P is true only for the B2P adapter type; getProtocol and getType both return this same
     * value.
     */
    @Expose
    @SerializedName("product_type")
    public BeatsBase.AdapterType protocol;
    /**
     * Must be non-null for hasFeature and containsFeature, which call contains on it directly; the
     * constructors never leave it null, but setFeatureList(List) stores whatever it is given.
     */
    @Expose
    @SerializedName("features")
    public List<Feature> features;
    /**
     * The copy constructor passes the source's list object through, so a copy and its source share
     * one main-feature list, as they share the feature list.
     */
    public ArrayList mainFeatureList;
    /**
     * 0 up to date, 1 update available, 2 updating, as toString names them;
     * shouldSetUpdateAvailable only ever sets 1 and shouldShowUpdate tests for 1.
     */
    @Expose
    @SerializedName("update_status")
    public int updateStatus;
    /**
     * Sort key for compareTo; the address-and-protocol constructor sets it to the current time,
     * the copy constructor takes the source's, and the field-list constructor leaves it at 0.
     */
    @Expose
    @SerializedName("creation_timestamp")
    public long creationTimestamp;
    @Expose
    @SerializedName("transfer_timestamp")
    public long transferTimestamp;
    @Expose
    @SerializedName("ubid")
    public String ubid;
    public int seed;
    /**
     * resetAuthentication sets this to null; the copy constructor passes the same list object on.
     */
    @Expose
    @SerializedName("product_auth_tokens")
    public List productAuthTokens;
    /**
     * applyUpdate rebuilds it from the serial number, product id and firmware version of the same
     * report plus the reported identity; equals counts two nulls as equal and one null as
     * different.
     */
    @Expose
    @SerializedName("identification")
    public ApSecurityInfo identification;
    /**
     * Holds "unsigned", "dev", "prod" or an empty string, as checkDeviceFuse works it out in
     * applyUpdate.
     */
    @Expose
    @SerializedName("fuse")
    public String fuse;
    @Expose
    @SerializedName("pending_version")
    public String pendingVersion;
    @Expose
    @SerializedName("irk")
    public String mirk;
    /**
     * Boxed so that an unknown position can be null; equals compares it with Objects.equals and
     * toString prints a null one as null.
     */
    @Expose
    @SerializedName("latitude")
    public Double latitude;
    @Expose
    @SerializedName("longitude")
    public Double longitude;
    /**
     * Set to the current time by saveLocation, or to a given time by setConnectionTimestamp.
     */
    @Expose
    @SerializedName("last_time_connected")
    public long lastTimeConnected;
    /**
     * Not stored; getDisconnectionTime may report a later session-wide stamp for the same address
     * instead of this one.
     */
    public long disconnectionTime;
    @Expose
    @SerializedName("connection_state")
    public ConnectionState connectionState;
    public String deviceId;

    // Connection.
    public Context appContext;
    /**
     * Null while there is no live link; noController and the direct null tests keep commands from
     * being sent in that case.
     */
    public BeatsController controller;
    public BeatsListener eventHandler;
    public boolean authenticated;
    /**
     * Counts toward isConnected only together with a non-null controller; disconnect clears it
     * along with connected.
     */
    public boolean sessionActive;
    /**
     * Either this flag alone or a controller with an active session makes isConnected true.
     */
    public boolean connected;
    public int connectionType;
    /**
     * closeStreams closes and clears it, then outputStream, then the socket.
     */
    public InputStream inputStream;
    public OutputStream outputStream;
    /**
     * connect sets it to an insecure RFCOMM socket; closeStreams closes and clears it, clearSocket
     * only clears it.
     */
    public BluetoothSocket socket;
    /**
     * Not stored: the listeners live only as long as the connection. A device read back from
     * storage starts without the list, so it is made on first use.
     */
    public transient ArrayList<PairingCallback> connectionListeners;
    public boolean runningInTestMode;

    // Values the device reports.
    public int batteryLevel;
    public boolean batteryCharging;
    public int chargeState;
    public boolean lowBatteryNotified;
    public int partnerBatteryLevel;
    public boolean partnerBatteryCharging;
    public int partnerChargeState;
    public BatteryInfoSharingMode batteryInfoSharingMode;
    public SharingChannel sharingChannel;
    public SharingRole sharingRole;
    /**
     * Starts at NONE; setDeviceProperties replaces it from the device's report, and setSharingMode
     * or ungroupSharingMode replace it once the device accepts a change.
     */
    public SharingMode sharingMode = SharingMode.NONE;
    /**
     * The mode the device reports; setListeningMode sends a command without touching this field.
     */
    public int listeningMode;
    public int listeningModeRotation;
    public int buttonModeLeft;
    public int buttonModeRight;
    /**
     * The cached modes are sent and stored only for devices with CACHED_BUTTON_MODE_ADVANCED; for
     * other devices they keep the reported values.
     */
    public int cachedButtonModeLeft;
    public int cachedButtonModeRight;
    /**
     * The raw tone volume from before the latest setToneVolume call, captured before that command
     * goes out.
     */
    public int currentState;
    public int inCaseToneVolume;
    @Expose
    @SerializedName("tone_volume")
    public int toneVolume;
    @Expose
    @SerializedName("default_tone_volume")
    public int defaultToneVolume;
    public int primaryVolume;
    public int secondaryVolume;
    @Expose
    @SerializedName("capabilities")
    public int[] capabilities;
    public boolean autoPlay;
    public boolean oneBudAnc;
    public boolean inCaseTones;
    public boolean inEarDetection;
    public boolean autoAnswer;
    public boolean cueSoundsOn;
    public int endCallControl;
    public int muteControl;
    public int microphoneMode;
    public boolean discoverable;
    public int hrsState;
    public int hrsStateBeforeTimeout;
    public BeatsInfo info;
    public BudLocation budLocationPrimary;
    public BudLocation budLocationSecondary;
    public int activeSource;
    public boolean companionEnabled;
    public StalledBase fwUpdateState;
    public FirmwareUpdateType firmwareUpdateType = FirmwareUpdateType.NONE;
    public boolean unattendedUpdateScheduled;
    public boolean justUpdated;
    public boolean onReadyToTransferCalled;
    public Long updateStatusCheck;
    public GapaAuthenticationState gapaAuthenticationState = GapaAuthenticationState.NONE;
    public BeatsClient.TwsMode partnerMode = BeatsClient.TwsMode.TWS_MODE_OFF;
    /**
     * Non-null marks a partner; getGroupMode looks at partnerMode only while this is set and no DJ
     * session exists.
     */
    public PartnerDevice partnerDevice;
    /**
     * Written by setPartner only after the device accepts the new partner, or directly by
     * setLatestPartnerAddress.
     */
    public String latestPartnerAddress;
    public boolean hrmClickedOnApp;
    public boolean hrmClickedOnWidget;
    public boolean listeningModeClickedOnApp;
    public boolean listeningModeClickedOnWidget;
    public ResourceEntry sourceDevice;

    // Listeners the screens register.
    public StateListener firmwareListener;
    public InfoListener infoListener;
    /**
     * A raw list that accepts any listener; notifyStateUpdate acts only on ViewActionDispatcher
     * entries and iterates over a copy.
     */
    public final ArrayList stateUpdateListeners = new ArrayList();
    public SealTestListener sealTestListener;
    public HeartRateSensorListener heartRateSensorListener;
    public ListeningModeListener listeningModeListener;
    public ActiveSharingSourceChangedListener activeSharingSourceChangedListener;
    public BudsLocationListener budsLocationListener;
    public StereoListener stereoListener;
    public AmplifyListener amplifyListener;
    public FlagChangeListener discoveryStatusListener;
    public ConnectionStatusListener connectionListener;
    public SASSModeListener sassModeListener;
    public DebugNotificationListener debugNotificationListener;
    public ScreenCallbacks sharingNotifyListener;
    public UngroupSharingNotifyListener ungroupSharingNotifyListener;
    public BeatsClientListener peersListener;
    /**
     * Keyed by each listener's hashCode, so a listener whose hash matches an earlier one replaces
     * it.
     */
    public final HashMap sourceListeners = new HashMap();
    public BatteryListener batteryListener;
    public VolumeListener volumeListener;
    public TransferReadyListener transferReadyListener;

    public boolean touchEnabled;

    public int speakerVolume;

    /**
     * A null state counts as out of the ear in isAtLeastOneBudOutEar, which tests only for INEAR.
     */
    public DeviceStatus.EarState leftEarState;

    public DeviceStatus.EarState rightEarState;

    /**
     * Non-null makes getGroupMode return DJ whatever the partner state is.
     */
    public DjSession djSession;

    /**
     * Fuse value for devices whose report carries no DeviceIdentity: checkBcdFuse reads 1 as "dev"
     * and 0 as "prod", and checkDeviceFuse treats -1 as no fuse information.
     */
    private int mDevFused;

    public int ancMode = 0;

    public boolean dynamicEnabled = false;

    /**
     * Set by setPendingNotification and cleared by the first consumePendingNotification that
     * follows.
     */
    public boolean pendingNotification = false;

    /**
     * Holds an ActiveState ordinal, 1 for ACTIVE and 0 for NOT_ACTIVE; it starts active and
     * applyUpdate maps an unreported -1 back to active.
     */
    public int activeState = ActiveState.ACTIVE.ordinal();

    public int productIndex;

    static {
        defaultCode = 0;
    }

    /**
     * A device found on Bluetooth, before anything is read from it. Its feature list starts empty.
     */
    public BeatsDevice(String bluetoothAddress, BeatsBase.AdapterType protocol) {
        // The address is final, so it is fixed here for the object's whole life; both lists start
        // empty so hasFeature works before any features are known.
        this.bluetoothAddress = bluetoothAddress;
        this.protocol = protocol;
        this.features = new ArrayList();
        this.mainFeatureList = new ArrayList();
        // Only this constructor stamps the creation time; the field-list constructor leaves it at
        // 0.
        this.creationTimestamp = System.currentTimeMillis();
    }

    public BeatsDevice(int productId, String deviceName, String bluetoothAddress, String serialNumber, String serialNumberLeft, String serialNumberRight, String firmwareVersion, String firmwareVersionFriendly, int deviceColor, BeatsBase.AdapterType protocol, List features, ArrayList mainFeatureList) {
        this.productId = productId;
        this.deviceName = deviceName;
        this.bluetoothAddress = bluetoothAddress;
        this.serialNumber = serialNumber;
        this.serialNumberLeft = serialNumberLeft;
        this.serialNumberRight = serialNumberRight;
        this.firmwareVersion = firmwareVersion;
        this.firmwareVersionFriendly = firmwareVersionFriendly;
        this.deviceColor = deviceColor;
        this.protocol = protocol;
        // A null list is replaced by an empty one; a non-null list is kept as the same object, not
        // copied.
        this.features = features != null ? features : new ArrayList();
        this.mainFeatureList = mainFeatureList != null ? mainFeatureList : new ArrayList();
    }

    /**
     * Copies the stored fields of another device. Listeners and live connection state are not
     * carried over.
     */
    public BeatsDevice(BeatsDeviceApi device) {
        // Reads go through the BeatsDeviceApi getters, so the copy may get the later session stamp
        // from getDisconnectionTime and an empty name where getProductName turns null into empty;
        // the feature lists are the source's own list objects.
        this(device.getProductId(), device.getDeviceName(), device.getBluetoothAddress(), device.getSerialNumber(), device.getSerialNumberLeft(), device.getSerialNumberRight(), device.getFirmwareVersion(), device.getFirmwareVersionFriendly(), device.getDeviceColor(), device.getType(), device.getFeatureList(), device.getMainFeatureList());
        this.productName = device.getProductName();
        this.updateStatus = device.getUpdateStatus();
        this.creationTimestamp = device.getCreationTimestamp();
        this.transferTimestamp = device.getTransferTimestamp();
        this.ubid = device.getUbid();
        this.seed = device.getSeed();
        this.productAuthTokens = device.getProductAuthTokenList();
        this.identification = device.getIdentification();
        this.fuse = device.getFuse();
        this.pendingVersion = device.getPendingVersion();
        this.mirk = device.getMIRK();
        this.latitude = device.getLatitude();
        this.longitude = device.getLongitude();
        this.lastTimeConnected = device.getLastTimeConnected();
        this.disconnectionTime = device.getDisconnectionTime();
        this.connectionState = device.getConnectionState();
    }

    /** The handler that the controller reports to. */
    public void registerEventHandler(BeatsListener handler) {
        // Only one handler is kept; a second call replaces the first.
        this.eventHandler = handler;
    }

    /**
     * Opens an RFCOMM socket to the device (the Serial Port Profile) and runs ConnectTask on its
     * own thread; the outcome reaches listener through DeviceConnector2.
     */
    public void connect(Context context, PairingCallback listener) {
        // Kept as the application context, which updateFindMy and transferFirmware later use; the
        // connector gets the context as passed.
        this.appContext = context.getApplicationContext();
        // The attempt's listener also hears a later drop, until attach hands the device on.
        addConnectionListener(listener);
        // The connector carries the context, this device, the listener and the socket over to the
        // connect thread.
        DeviceConnector2 connector = new DeviceConnector2();
        connector.context = context;
        connector.device = this;
        connector.listener = listener;
        try {
            // The remote device is looked up by this device's address through the system
            // BluetoothManager; a SecurityException is handled the same way as an IOException.
            BluetoothDevice remote = ((BluetoothManager) context.getSystemService("bluetooth")).getAdapter().getRemoteDevice(this.bluetoothAddress);
            this.socket = remote.createInsecureRfcommSocketToServiceRecord(UUID.fromString("00001101-0000-1000-8000-00805F9B34FB"));
        } catch (IOException | SecurityException e) {
            // Socket creation failed: the error is reported through the connector's finishConnect
            // and no thread is started, while the listener added above stays registered.
            connector.finishConnect(BluetoothConnectionError.ERROR_SPP);
            return;
        }
        // The connector receives the socket only once it was created.
        connector.socket = this.socket;
        ConnectTask task = new ConnectTask();
        task.connector = connector;
        // connect returns right after starting the named thread; the outcome reaches the listener
        // later, through the connector.
        new Thread(task, "vienna_ConnectTask").start();
    }

    /**
     * Adds a listener for this device's connection. ConnectionManager2 adds its own when it finds
     * the device already connected; a listener is kept once.
     */
    public void addConnectionListener(PairingCallback listener) {
        // Created on demand here; attach and detach set the list back to null.
        if (connectionListeners == null) {
            connectionListeners = new ArrayList<>();
        }
        // Duplicates are decided by equals, so adding the same listener twice still calls it once
        // per error.
        if (!connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    /**
     * Makes this the device the connection manager's listener follows, in place of the listeners
     * of the connection attempt.
     */
    public void attach(PairingCallback listener) {
        // Dropping the whole list first leaves the given listener as the only one, so the
        // listeners of the connection attempt stop hearing errors from this device.
        connectionListeners = null;
        addConnectionListener(listener);
    }

    /** Drops the listeners when another device takes over. */
    public void detach() {
        // handleError still disconnects after this, but tells nobody until a listener is added
        // again.
        connectionListeners = null;
    }

    /**
     * The connection failed or dropped: the device is disconnected, then each listener hears the
     * error with this device's address.
     */
    public void handleError(BluetoothConnectionError error) {
        // Disconnecting comes first, so listeners already see isConnected as false when they are
        // told.
        disconnect();
        if (connectionListeners != null) {
            // Iterates over a copy so a listener may attach, detach or add listeners during its
            // callback without a ConcurrentModificationException.
            for (PairingCallback listener : new ArrayList<>(connectionListeners)) {
                listener.onConnectionFailed(error, this.bluetoothAddress);
            }
        }
    }

    /**
     * Streams are closed only while the device still counts as connected, but the connected flag
     * is cleared in every case.
     */
    public void disconnect() {
        final BeatsDevice device = this;
        // isConnected also counts a controller with an active session, so the streams may be
        // closed even when the connected flag is already false.
        if (device.isConnected()) {
            device.closeStreams();
        }
        // Clearing both flags makes isConnected false afterwards whatever the controller field
        // holds.
        device.connected = false;
        device.sessionActive = false;
    }

    public void resetConnection() {
        // Same effect as disconnect: streams closed, flags cleared, and the controller field left
        // as it is.
        disconnect();
    }

    public BluetoothSocket getSocket() {
        return this.socket;
    }

    public void clearSocket() {
        // Drops the reference without closing the socket; closeStreams is the method that closes
        // it.
        this.socket = null;
    }

    public BeatsDevice cloneDevice() {
        // Both cloneDevice and copy build through the copy constructor, so the new device's
        // listeners, controller and connection flags start at their defaults.
        return new BeatsDevice(this);
    }

    @Override
    public BeatsDeviceApi copy() {
        return new BeatsDevice(this);
    }

    public void setConnectionTimestamp(long time) {
        this.lastTimeConnected = time;
    }

    /** The volume of the device itself (the API's primary volume). */
    public void setPrimaryLevel(int level) {
        this.primaryVolume = level;
    }

    /** The volume of the second device of an amplify pair (the API's secondary volume). */
    public void setSecondaryLevel(int level) {
        this.secondaryVolume = level;
    }

    public final byte[] parseBluetoothAddress(final String address) {
        // A null address yields null rather than an error; setPartner sends that null on as the
        // partner's address bytes.
        if (address == null) {
            return null;
        }
        final String hex = address.replace(":", "");
        // Exactly 12 hex digits, six bytes, must remain once the colons are removed; any other
        // length throws.
        if (hex.length() != 12) {
            throw new RuntimeException("invalid bluetooth address");
        }
        final ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Each pair of digits becomes one byte, first pair first; a pair such as FF gives 255,
        // which write stores as the byte -1, and a non-hex pair makes parseInt throw
        // NumberFormatException.
        for (int i = 0; i < hex.length(); i += 2) {
            stream.write(Integer.parseInt(hex.substring(i, i + 2), 16));
        }
        return stream.toByteArray();
    }

    /** Sends the result of a device command to the callback, or a failure with no connection. */
    private boolean noController(Completion completion) {
        // Returns true when the caller must stop: there is no controller, and the completion, if
        // any, has already been failed.
        if (this.controller == null) {
            if (completion != null) {
                completion.onFailure();
            }
            return true;
        }
        return false;
    }

    /** A command whose value is stored on the device once the device has accepted it. */
    private Completion storing(Runnable store, Completion completion) {
        return new Completion() {
            @Override
            public void onSuccess() {
                // The value is stored before the caller hears of success, so a callback that reads
                // this device sees the new value.
                store.run();
                if (completion != null) {
                    completion.onSuccess();
                }
            }

            @Override
            public void onFailure() {
                // Nothing is stored on failure, so the local field keeps the last confirmed value.
                if (completion != null) {
                    completion.onFailure();
                }
            }
        };
    }

    /** The same for callers that take the outcome as a Boolean. */
    private Completion storing(Runnable store, Function1 callback) {
        // BooleanResultCallback turns success into TRUE and failure into FALSE and does nothing
        // for a null callback.
        return storing(store, new BooleanResultCallback(callback));
    }

    /**
     * Sorts ascending by creationTimestamp. It compares rather than subtracts, so large longs
     * cannot overflow. The argument must implement BeatsDeviceApi.
     */
    @Override
    public final int compareTo(final Object o) {
        // Any argument that is not a BeatsDeviceApi makes the cast throw ClassCastException.
        // Example: stamps 1000 and 2000 compare as -1, equal stamps as 0.
        final BeatsDeviceApi other = (BeatsDeviceApi) o;
        return (this.creationTimestamp > other.getCreationTimestamp()) ? 1 : ((this.creationTimestamp < other.getCreationTimestamp()) ? -1 : 0);
    }

    /**
     * Compares persisted identity and status fields. creationTimestamp, protocol, features,
     * serialNumberLeft, serialNumberRight and all runtime state take no part.
     */
    @Override
    public final boolean equals(final Object o) {
        if (o == null) {
            return false;
        }
        // The argument must be a BeatsDevice; any other type makes this cast throw
        // ClassCastException instead of returning false.
        final BeatsDevice beatsDevice = (BeatsDevice) o;
        // Strings are compared with TextUtils.equals, which treats two nulls as equal; the boxed
        // coordinates use Objects.equals for the same reason.
        if (this.productId != beatsDevice.productId || !TextUtils.equals((CharSequence) this.deviceName, (CharSequence) beatsDevice.deviceName) || !TextUtils.equals((CharSequence) this.bluetoothAddress, (CharSequence) beatsDevice.bluetoothAddress) || !TextUtils.equals((CharSequence) this.serialNumber, (CharSequence) beatsDevice.serialNumber) || !TextUtils.equals((CharSequence) this.firmwareVersion, (CharSequence) beatsDevice.firmwareVersion) || !TextUtils.equals((CharSequence) this.firmwareVersionFriendly, (CharSequence) beatsDevice.firmwareVersionFriendly) || this.deviceColor != beatsDevice.deviceColor || this.updateStatus != beatsDevice.updateStatus || this.transferTimestamp != beatsDevice.transferTimestamp || !Objects.equals(this.latitude, beatsDevice.latitude) || !Objects.equals(this.longitude, beatsDevice.longitude) || this.lastTimeConnected != beatsDevice.lastTimeConnected || this.connectionState != beatsDevice.connectionState) {
            return false;
        }
        // Two missing identifications count as equal; exactly one missing counts as different;
        // otherwise ApSecurityInfo.equals decides.
        if (this.identification == null && beatsDevice.identification == null) {
            return true;
        }
        final ApSecurityInfo identification = this.identification;
        if (identification == null) {
            return false;
        }
        final ApSecurityInfo identification2 = beatsDevice.identification;
        return identification2 != null && identification.equals(identification2);
    }

    @Override
    public int hashCode() {
        // Only the address is hashed; since equals also requires equal addresses, devices that are
        // equal always share a hash code.
        return Objects.hashCode(this.bluetoothAddress);
    }

    @Override
    public final String toString() {
        final int updateStatus = this.updateStatus;
        // Maps updateStatus 0, 1 and 2 to UP_TO_DATE, AVAILABLE and UPDATING; any other value
        // prints as UNKNOWN.
        final String status = updateStatus != 0 ? updateStatus != 1 ? updateStatus != 2 ? "UNKNOWN" : "UPDATING" : "AVAILABLE" : "UP_TO_DATE";
        final Locale us = Locale.US;
        final Object[] args = new Object[17];
        // productId fills two slots, printed in decimal by %d and in hex by %X, so 4660 shows as
        // 4660 and 1234.
        args[0] = this.productId;
        args[1] = this.productId;
        args[2] = this.deviceName;
        args[3] = this.bluetoothAddress;
        args[4] = this.serialNumber;
        args[5] = this.firmwareVersion;
        args[6] = this.pendingVersion;
        args[7] = this.firmwareVersionFriendly;
        args[8] = this.deviceColor;
        args[9] = status;
        args[10] = this.transferTimestamp;
        // Formatter prints null for a null coordinate under %f rather than throwing.
        args[11] = this.latitude;
        args[12] = this.longitude;
        args[13] = this.lastTimeConnected;
        final ConnectionState connectionState = this.connectionState;
        // Guarded because name() on a null state would throw NullPointerException.
        args[14] = connectionState != null ? connectionState.name() : "null";
        args[15] = this.getGroupMode();
        args[16] = this.isActive();
        return String.format(us, "<Beats\n   productId (int)  : %d\n   productId (hex)  : %X\n   deviceName       : %s\n   bluetoothAddress : %s\n   serialNumber     : %s\n   firmwareVersion  : %s\n   pendingVersion   : %s\n   fwVersionFriendly: %s\n   deviceColor      : %d\n   updateStatus     : %s\n   transferTimestamp: %d\n   latitude         : %f\n   longitude        : %f\n   lastTimeConnected: %d\n   connectionState  : %s\n   groupMode        : %s\n   isActiveSource   : %s\n>", args);
    }

    /**
     * ANC wins outright: a device with ANC gets [ANC] and nothing else. Without ANC the sharing
     * modes are listed only with a controller, the SHARING feature and dynamicEnabled, and then
     * AMPLIFY_MODE, STEREO_MODE and DJ_MODE are added in that order for those present. Example:
     * SHARING, STEREO_MODE and DJ_MODE with a controller and dynamicEnabled give [STEREO_MODE,
     * DJ_MODE].
     */
    private ArrayList<Feature> buildMainFeatureList() {
        final ArrayList<Feature> list = new ArrayList<Feature>();
        Feature feature = Feature.ANC;
        if (!this.hasFeature(feature)) {
            final BeatsController beatsClient = this.controller;
            if (beatsClient == null || !this.containsFeature(Feature.SHARING) || !this.dynamicEnabled) {
                return list;
            }
            if (this.hasFeature(Feature.AMPLIFY_MODE)) {
                list.add(Feature.AMPLIFY_MODE);
            }
            if (this.hasFeature(Feature.STEREO_MODE)) {
                list.add(Feature.STEREO_MODE);
            }
            // feature is reused so the shared add below appends DJ_MODE on this path, or ANC when
            // the first test found it.
            feature = Feature.DJ_MODE;
            if (!this.hasFeature(feature)) {
                return list;
            }
        }
        list.add(feature);
        return list;
    }

    /**
     * signState 0 gives "unsigned" whatever fuseState is; signState 1 gives "dev" for fuseState 0
     * and "prod" for fuseState 1; every other pair gives an empty string.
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
     * A DeviceIdentity takes precedence; without one the reported mDevFused decides, and -1 there
     * gives an empty string.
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
     * Here 1 gives "dev" and 0 gives "prod"; any other value gives an empty string.
     */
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

    private boolean isAtLeastOneBudOutEar() {
        // True if either side is anything but INEAR, a null state included; false only when both
        // buds are in the ear.
        return this.leftEarState != DeviceStatus.EarState.INEAR || this.rightEarState != DeviceStatus.EarState.INEAR;
    }

    /**
     * A DJ session wins; otherwise a partner device with an amplify or left or right stereo
     * partnerMode decides, and any other partner mode, or no partner, gives NONE.
     */
    public final GroupMode getGroupMode() {
        GroupMode groupMode = GroupMode.NONE;
        if (this.djSession != null) {
            groupMode = GroupMode.DJ;
        }
        else if (this.partnerDevice != null) {
            final BeatsClient.TwsMode twsMode = this.partnerMode;
            if (twsMode == BeatsClient.TwsMode.TWS_MODE_AMPLIFY) {
                groupMode = GroupMode.AMPLIFY;
            }
            else if (twsMode == BeatsClient.TwsMode.TWS_MODE_STEREO_LEFT || twsMode == BeatsClient.TwsMode.TWS_MODE_STEREO_RIGHT) {
                groupMode = GroupMode.STEREO;
            }
        }
        return groupMode;
    }

    public final void closeStreams() {
        // Each close runs in its own try, and the finally clears the field even when close throws,
        // so one failing stream does not stop the rest and a second call finds nothing left to
        // close.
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
        // The socket is closed last, after both streams.
        if (this.getSocket() != null) {
            try {
                this.getSocket().close();
            }
            catch (Exception ex3) {}
            finally {
                this.socket = null;
            }
        }
    }

    public final void applyUpdate(final DeviceStatus status) {
        // -1 in productId or color means the value was not reported, so the stored one is kept;
        // the name is kept when null. The other fields are copied as reported, nulls included.
        if (status.productId != -1) {
            this.productId = status.productId;
        }
        if (status.color != -1) {
            this.deviceColor = status.color;
        }
        if (status.name != null) {
            this.deviceName = status.name;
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
        // Built after the serial number, product id and firmware version above are updated, so it
        // reflects this report rather than the earlier values.
        this.identification = new ApSecurityInfo(this.serialNumber, this.productId, this.firmwareVersion, status.identity);
        this.info = status.info;
        this.inEarDetection = status.inEarDetection;
        this.buttonModeLeft = status.buttonModeLeft;
        this.buttonModeRight = status.buttonModeRight;
        this.cachedButtonModeLeft = status.cachedButtonModeLeft;
        this.cachedButtonModeRight = status.cachedButtonModeRight;
        this.leftEarState = status.leftEarState;
        this.rightEarState = status.rightEarState;
        this.listeningModeRotation = status.listeningModeRotation;
        this.autoPlay = status.autoPlay;
        this.autoAnswer = status.autoAnswer;
        // mDevFused must be set before checkDeviceFuse runs, because that method falls back to it
        // when the report carries no identity.
        this.mDevFused = status.devFused;
        this.fuse = this.checkDeviceFuse(status.identity);
        this.microphoneMode = status.microphoneMode;
        this.oneBudAnc = status.oneBudAnc;
        this.toneVolume = status.toneVolume;
        this.defaultToneVolume = status.defaultToneVolume;
        this.endCallControl = status.endCallControl;
        this.muteControl = status.muteControl;
        // -1 means the device did not report an active state
        final int activeState = status.activeState;
        this.activeState = activeState == -1 ? ActiveState.ACTIVE.ordinal() : activeState;
        if (status.irk != null) {
            // The IRK bytes are kept as Base64 text; a report without an IRK leaves the previous
            // text in place.
            this.mirk = Base64.encodeToString(status.irk, 0);
        }
    }

    public final void setColor(final int color) {
        // Without the colorOverride flag the call is ignored and the reported color stays;
        // setDeviceColor writes the color unconditionally.
        if (Flags.colorOverride) {
            this.deviceColor = color;
        }
    }

    public final boolean canUseAnc() {
        // Any one condition allows ANC: in-ear detection off, one-bud ANC both supported and
        // switched on, no BUDS_IN_EAR_ANC feature, or both buds in the ear. Example: detection on,
        // BUDS_IN_EAR_ANC present, no one-bud ANC and the left bud out gives false.
        return !this.inEarDetection || (this.hasFeature(Feature.ONE_BUD_ANC) && this.oneBudAnc) || !this.hasFeature(Feature.BUDS_IN_EAR_ANC) || !this.isAtLeastOneBudOutEar();
    }

    public final boolean isActive() {
        // Compares with the ACTIVE ordinal, 1, so the order of the ActiveState constants decides
        // what this means.
        return this.activeState == ActiveState.ACTIVE.ordinal();
    }

    public final boolean hasFeature(final Feature feature) {
        // Throws NullPointerException once features was set to null through setFeatureList(List);
        // hasFeatures is the check that tolerates null.
        return this.features.contains(feature);
    }

    private String extractString(final byte[] bytes) {
        String result;
        if (bytes != null) {
            int length;
            // drop trailing zero bytes
            for (length = bytes.length; length > 0 && bytes[length - 1] == 0; length--) {}
            // Decodes only the first length bytes as UTF-8: a 6-byte buffer ending in two zero
            // bytes decodes its first four, and zero bytes inside the text are kept.
            result = new String(bytes, 0, length, StandardCharsets.UTF_8);
        }
        else {
            // Null input gives null output rather than an empty string.
            result = null;
        }
        return result;
    }

    // ---- Listeners ----

    @Override public StateListener getFirmwareListener() { return this.firmwareListener; }
    @Override public void setFirmwareListener(StateListener stateListener) { this.firmwareListener = stateListener; }
    @Override public void setInfoListener(InfoListener infoListener) { this.infoListener = infoListener; }
    /**
     * Adding the same listener again is ignored, so each listener is refreshed once per
     * notifyStateUpdate.
     */
    @Override public void setStateUpdateListener(StateUpdateListener listener) { if (!this.stateUpdateListeners.contains(listener)) this.stateUpdateListeners.add(listener); }
    @Override public void unsetStateUpdateListener(StateUpdateListener listener) { this.stateUpdateListeners.remove(listener); }
    @Override public SealTestListener getSealTestListener() { return this.sealTestListener; }
    @Override public void setSealTestListener(SealTestListener listener) { this.sealTestListener = listener; }
    @Override public void setHeartRateSensorStateListener(HeartRateSensorListener listener) { this.heartRateSensorListener = listener; }
    @Override public void unsetHeartRateSensorStateListener() { this.heartRateSensorListener = null; }
    @Override public void setListeningModeListener(ListeningModeListener listener) { this.listeningModeListener = listener; }
    @Override public void unsetListeningModeListener() { this.listeningModeListener = null; }
    @Override public ListeningModeListener getListeningModeListener() { return this.listeningModeListener; }
    @Override public void setActiveSharingSourceChangedListener(ActiveSharingSourceChangedListener listener) { this.activeSharingSourceChangedListener = listener; }
    @Override public void unsetActiveSharingSourceChangedListener() { this.activeSharingSourceChangedListener = null; }
    @Override public ActiveSharingSourceChangedListener getActiveSharingSourceChangedListener() { return this.activeSharingSourceChangedListener; }
    @Override public void setBudsLocationListener(BudsLocationListener listener) { this.budsLocationListener = listener; }
    @Override public BudsLocationListener getBudsLocationListener() { return this.budsLocationListener; }
    @Override public StereoListener getStereoListener() { return this.stereoListener; }
    @Override public void setStereoListener(StereoListener listener) { this.stereoListener = listener; }
    @Override public void unsetStereoListener() { this.stereoListener = null; }
    @Override public void setDiscoveryStatusListener(FlagChangeListener listener) { this.discoveryStatusListener = listener; }
    @Override public FlagChangeListener getDiscoveryStatusListener() { return this.discoveryStatusListener; }
    @Override public void removeDiscoveryStatusListener() { this.discoveryStatusListener = null; }
    @Override public ConnectionStatusListener getConnectionListener() { return this.connectionListener; }
    @Override public void setSASSModeListener(SASSModeListener listener) { this.sassModeListener = listener; }
    @Override public void setDebugNotificationListener(DebugNotificationListener listener) { this.debugNotificationListener = listener; }
    @Override public DebugNotificationListener getDebugNotificationListener() { return this.debugNotificationListener; }
    @Override public void unsetSharingNotifyListener() { this.sharingNotifyListener = null; }
    @Override public void setSharingNotifyListener(ScreenCallbacks listener) { this.sharingNotifyListener = listener; }
    @Override public ScreenCallbacks getSharingNotifyListener() { return this.sharingNotifyListener; }
    @Override public void unsetUngroupSharingNotifyListener() { this.ungroupSharingNotifyListener = null; }
    @Override public void setUngroupSharingNotifyListener(UngroupSharingNotifyListener listener) { this.ungroupSharingNotifyListener = listener; }
    @Override public UngroupSharingNotifyListener getUngroupSharingNotifyListener() { return this.ungroupSharingNotifyListener; }
    @Override public void setAmplifyListener(AmplifyListener listener) { this.amplifyListener = listener; }
    @Override public AmplifyListener getAmplifyListener() { return this.amplifyListener; }
    @Override public void unsetAmplifyListener() { this.amplifyListener = null; }
    @Override public BeatsClientListener getPeersListener() { return this.peersListener; }
    @Override public void setPeersListener(BeatsClientListener listener) { this.peersListener = listener; }
    @Override public void unsetPeersListener() { this.peersListener = null; }
    /**
     * Keyed by hashCode, not by identity: two listeners with the same hash share one slot, and
     * removal works for any object with that hash.
     */
    @Override public void setSourceListener(ConnectionListener listener) { this.sourceListeners.put(Integer.valueOf(listener.hashCode()), listener); }
    @Override public void removeSourceListener(ConnectionListener listener) { this.sourceListeners.remove(Integer.valueOf(listener.hashCode())); }
    /**
     * Returns the live map, so changes made through it change this device's listeners.
     */
    @Override public HashMap getSourceListeners() { return this.sourceListeners; }
    @Override public void setBatteryListener(BatteryListener listener) { this.batteryListener = listener; }
    @Override public void unsetBatteryListener() { this.batteryListener = null; }
    @Override public BatteryListener getBatteryListener() { return this.batteryListener; }
    @Override public void setVolumeListener(VolumeListener listener) { this.volumeListener = listener; }
    @Override public void unsetVolumeListener() { this.volumeListener = null; }
    @Override public VolumeListener getVolumeListener() { return this.volumeListener; }
    @Override public TransferReadyListener getTransferReadyListener() { return this.transferReadyListener; }
    @Override public void setTransferReadyListener(TransferReadyListener listener) { this.transferReadyListener = listener; }

    // ---- Identity ----

    @Override public String getSerialNumber() { return this.serialNumber; }
    @Override public String getSerialNumberLeft() { return this.serialNumberLeft; }
    @Override public String getSerialNumberRight() { return this.serialNumberRight; }
    @Override public ApSecurityInfo getIdentification() { return this.identification; }
    @Override public String getUbid() { return this.ubid; }
    @Override
    public final String getProductName() {
        // A missing name reads as an empty string, never null; the copy constructor stores that
        // empty string.
        final String productName = this.productName;
        return productName == null ? "" : productName;
    }

    @Override public void setProductName(String productName) { this.productName = productName; }
    @Override public boolean containsFeature(Feature feature) { return this.features.contains(feature); }
    @Override public String getFirmwareVersion() { return this.firmwareVersion; }
    @Override public String getFirmwareVersionFriendly() { return this.firmwareVersionFriendly; }
    @Override public String getFuse() { return this.fuse; }
    @Override public String getDeviceName() { return this.deviceName; }
    @Override public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    @Override public int getProductId() { return this.productId; }
    @Override public int getDeviceColor() { return this.deviceColor; }
    @Override public void setDeviceColor(int deviceColor) { this.deviceColor = deviceColor; }
    @Override public boolean isB2P() { return this.protocol == BeatsBase.AdapterType.B2P; }
    @Override public int getSeed() { return this.seed; }
    @Override public String getBluetoothAddress() { return this.bluetoothAddress; }
    @Override public BeatsBase.AdapterType getProtocol() { return this.protocol; }
    @Override public BeatsBase.AdapterType getType() { return this.protocol; }
    @Override public String getMIRK() { return this.mirk; }
    @Override public List getProductAuthTokenList() { return this.productAuthTokens; }
    @Override public void setCapabilities(int[] capabilities) { this.capabilities = capabilities; }
    @Override public List getFeatureList() { return this.features; }
    @Override public boolean hasFeatures() { return this.features != null && !this.features.isEmpty(); }
    /**
     * Stores the list as given, null included; hasFeature and containsFeature then throw until a
     * list is set again.
     */
    @Override public void setFeatureList(List list) { this.features = list; }

    /** Fills the feature list from the controller's properties when it is still empty. */
    @Override
    public void setFeatureList() {
        // Only guarantees a non-null list: a null list becomes an empty one, and an existing list,
        // empty or not, is left as it is.
        if (this.features == null) {
            this.features = new ArrayList();
        }
    }

    @Override public ArrayList getMainFeatureList() { return this.mainFeatureList; }
    @Override public long getCreationTimestamp() { return this.creationTimestamp; }
    @Override public long getLastTimeConnected() { return this.lastTimeConnected; }
    /** The latest of this object's stamp and the session's for its address (a catalogue copy holds none of its own). */
    @Override
    public long getDisconnectionTime() {
        // The later of this object's stamp and the per-address session stamp wins. Example: field
        // 1000 and session 1500 give 1500; with no session entry the field is returned.
        Long session = DeviceSessionState.disconnectTimestamps.get(this.bluetoothAddress);
        return session == null ? this.disconnectionTime : Math.max(this.disconnectionTime, session);
    }
    @Override public void setDisconnectionTime(long time) { this.disconnectionTime = time; }
    @Override public void setTransferTimestamp(long transferTimestamp) { this.transferTimestamp = transferTimestamp; }
    @Override public long getTransferTimestamp() { return this.transferTimestamp; }
    @Override public Double getLatitude() { return this.latitude; }
    @Override public void setLatitude(Double latitude) { this.latitude = latitude; }
    @Override public Double getLongitude() { return this.longitude; }
    @Override public void setLongitude(Double longitude) { this.longitude = longitude; }
    @Override public ResourceEntry getSourceDevice() { return this.sourceDevice; }
    @Override public void setSourceDevice(ResourceEntry deviceEntity) { this.sourceDevice = deviceEntity; }

    // ---- Battery ----

    @Override public int getBatteryLevel() { return this.batteryLevel; }
    @Override public void setBatteryLevel(int batteryLevel) { this.batteryLevel = batteryLevel; }

    @Override
    public void retrieveBatteryLevel() {
        // Only sends the request when a controller exists; nothing is returned or stored here.
        if (this.controller != null) {
            this.controller.getBatteryLevel();
        }
    }

    @Override public int getChargeState() { return this.chargeState; }
    @Override public void setChargeState(int chargeState) { this.chargeState = chargeState; }
    @Override public void setLowBatteryNotified(boolean lowBatteryNotified) { this.lowBatteryNotified = lowBatteryNotified; }

    /**
     * True when the flag asked for differs from the stored one, so a caller sets it only once.
     */
    @Override
    public boolean shouldSetLowBatteryNotificationFlag(boolean lowBatteryNotified) {
        // Example: stored false and asked true gives true; once the flag is set to true, asking
        // true again gives false.
        return this.lowBatteryNotified != lowBatteryNotified;
    }

    @Override public int getPartnerBatteryLevel() { return this.partnerBatteryLevel; }
    @Override public void setPartnerBatteryLevel(int level) { this.partnerBatteryLevel = level; }
    @Override public boolean isPartnerBatteryCharging() { return this.partnerBatteryCharging; }
    @Override public void setPartnerBatteryIsCharging(boolean charging) { this.partnerBatteryCharging = charging; }
    @Override public void setPartnerChargeState(int chargingState) { this.partnerChargeState = chargingState; }
    @Override public boolean isBatteryCharging() { return this.batteryCharging; }
    @Override public void setIsBatteryCharging(boolean charging) { this.batteryCharging = charging; }
    @Override public BeatsInfo getInfo() { return this.info; }

    /**
     * The untethered battery view of the last BeatsInfo, with the case kind from the features;
     * null before any BeatsInfo has arrived.
     */
    @Override
    public BatteryStatusHolder getUntetheredInfo() {
        if (this.info == null) {
            return null;
        }
        // PASSIVE_CASE is checked before NO_CASE, so a device with both counts as passive; neither
        // gives GENERAL_CASE.
        CaseType caseType = containsFeature(Feature.PASSIVE_CASE) ? CaseType.PASSIVE_CASE : containsFeature(Feature.NO_CASE) ? CaseType.NO_CASE : CaseType.GENERAL_CASE;
        return new BatteryStatusHolder(this.info, caseType);
    }

    @Override
    public void updateBeatsInfo(BeatsInfo beatsInfo) {
        // Stored first, then the info listener, if one is set, is asked to post a battery
        // notification.
        this.info = beatsInfo;
        if (this.infoListener != null) {
            this.infoListener.postBatteryNotification();
        }
    }

    @Override public BatteryInfoSharingMode getBatteryInfoSharingMode() { return this.batteryInfoSharingMode; }
    @Override public void setBatteryInfoSharingMode(BatteryInfoSharingMode mode) { this.batteryInfoSharingMode = mode; }

    // ---- Sharing and partner ----

    @Override public SharingChannel getSharingChannel() { return this.sharingChannel; }
    @Override public void setSharingChannel(SharingChannel channel) { this.sharingChannel = channel; }
    @Override public void setSharingRole(SharingRole role) { this.sharingRole = role; }
    @Override public SharingMode getSharingMode() { return this.sharingMode; }
    @Override public void setSharingMode(SharingMode sharingMode) { this.sharingMode = sharingMode; }

    @Override
    public void setSharingMode(SharingMode sharingMode, Function1 callback) {
        // callback is invoked directly on this path, so it must be non-null; once sent,
        // BooleanResultCallback tolerates a null callback.
        if (this.controller == null) {
            callback.invoke(Boolean.FALSE);
            return;
        }
        // The mode goes out as its ordinal, STEREO as 2 for example, and is stored only once the
        // device accepts it.
        this.controller.setTransferMode(sharingMode.ordinal(), storing(() -> this.sharingMode = sharingMode, callback));
    }

    @Override
    public void ungroupSharingMode(Function1 callback) {
        // With no controller the callback hears FALSE at once and must be non-null; otherwise
        // UNGROUP goes out as ordinal 7.
        if (this.controller == null) {
            callback.invoke(Boolean.FALSE);
            return;
        }
        // Ungrouped, the device is a single speaker again (as it then reports itself).
        this.controller.setTransferMode(SharingMode.UNGROUP.ordinal(), storing(() -> this.sharingMode = SharingMode.SINGLE, callback));
    }

    /**
     * These three only send a request when a controller exists and return nothing.
     */
    @Override public void retrieveSharingModeBattery() { if (this.controller != null) this.controller.onSharingModeBatteryUpdate(); }
    @Override public void retrieveSharingModeChannel() { if (this.controller != null) this.controller.onSharingModeChannelUpdate(); }
    @Override public void retrieveSharingModeConfig() { if (this.controller != null) this.controller.getSharingMode(); }

    /** The same as getGroupMode: a DJ session first, then the partner's mode. */
    @Override
    public GroupMode getCurrentGroupMode() {
        return getGroupMode();
    }

    @Override public String getLatestPartnerAddress() { return this.latestPartnerAddress; }
    @Override public void setLatestPartnerAddress(String address) { this.latestPartnerAddress = address; }
    @Override public BeatsClient.TwsMode getPartnerMode() { return this.partnerMode; }
    @Override public void setPartnerMode(BeatsClient.TwsMode partnerMode) { this.partnerMode = partnerMode; }

    @Override
    public void setPartnerMode(BeatsClient.TwsMode partnerMode, Completion callback) {
        if (noController(callback)) {
            return;
        }
        // partnerMode changes locally only after the device accepts; the one-argument
        // setPartnerMode writes it without any command.
        this.controller.setPartnerMode(partnerMode, storing(() -> this.partnerMode = partnerMode, callback));
    }

    @Override public PartnerDevice getPartnerDevice() { return this.partnerDevice; }

    @Override
    public void setPartnerDevice(String address, String name) {
        // A null address clears the partner, which makes getGroupMode ignore partnerMode; the
        // third PartnerDevice argument is always null here.
        this.partnerDevice = address == null ? null : new PartnerDevice(address, name, null);
    }

    /**
     * Pairs with the partner at address in the given mode. A null address clears the partner.
     */
    @Override
    public void setPartner(BeatsClient.TwsMode partnerMode, String address, Integer productId, Completion completion) {
        if (noController(completion)) {
            return;
        }
        // Parsed before anything is sent, so a malformed address throws here and no command goes
        // out; a null address is sent as null bytes.
        byte[] bytes = parseBluetoothAddress(address);
        // Mode and address are stored together, and only after success.
        this.controller.setPartnerModeAddress(partnerMode, bytes, storing(() -> {
            this.partnerMode = partnerMode;
            this.latestPartnerAddress = address;
        }, completion));
    }

    @Override
    public void removeSourceDevice(String deviceId, Completion completion) {
        if (!noController(completion)) {
            // The completion goes straight to the controller, so nothing on this device changes on
            // success.
            this.controller.setMacAddress(parseBluetoothAddress(deviceId), completion);
        }
    }

    @Override public void stopScanPeers(Completion completion) { if (!noController(completion)) this.controller.stopScanPeers(completion); }
    @Override public void startScanPeers(Completion completion) { if (!noController(completion)) this.controller.startScanPeers(completion); }

    // ---- Settings ----

    @Override public boolean canChangeAncMode() { return containsFeature(Feature.ANC); }
    @Override public boolean canChangeTransparencyMode() { return containsFeature(Feature.TRANSPARENCY); }
    @Override public int getListeningMode() { return this.listeningMode; }
    @Override public int getCachedButtonModeLeft() { return this.cachedButtonModeLeft; }
    @Override public int getCachedButtonModeRight() { return this.cachedButtonModeRight; }
    @Override public int getButtonModeLeft() { return this.buttonModeLeft; }
    @Override public int getButtonModeRight() { return this.buttonModeRight; }

    /**
     * A device with ear cushions cannot change its mode while a cushion is off, which the
     * cushion info reports as 0 on either side.
     */
    @Override
    public ListeningModeCondition getListeningModeCondition() {
        // Returns AVAILABLE in every case.
        return ListeningModeCondition.AVAILABLE;
    }

    @Override
    public void setListeningMode(int listeningMode) {
        // Sends the mode without storing it and without a callback; listeningMode changes only
        // through setListeningModeState or setDeviceProperties.
        if (this.controller != null) {
            this.controller.setListeningMode(listeningMode);
        }
    }

    @Override public void setListeningModeState(int state) { this.listeningMode = state; }
    @Override public int getListeningModeRotation() { return this.listeningModeRotation; }

    @Override
    public void setListeningModeRotation(int angle, Function1 callback) {
        // callback is invoked directly on this path, so it must be non-null.
        if (this.controller == null) {
            callback.invoke(Boolean.FALSE);
            return;
        }
        // The angle is sent through setBalance, and listeningModeRotation takes it only after
        // success.
        this.controller.setBalance(angle, storing(() -> this.listeningModeRotation = angle, callback));
    }

    @Override public int getInCaseToneVolume() { return this.inCaseToneVolume; }
    /**
     * The in-case tone volume, its maximum and its default all use a fixed scale whose top is 100.
     */
    @Override public int getInCaseToneVolumeMaxValue() { return 100; }
    @Override public int getDefaultInCaseToneVolume() { return 100; }
    @Override public int getToneVolume() { return this.toneVolume; }
    @Override public int getToneVolumeMaxValue() { return 100; }
    @Override public int getDefaultToneVolume() { return this.defaultToneVolume; }

    @Override
    public void setInCaseToneVolume(int volume, ToneVolumeCallback callback) {
        if (this.controller == null) {
            // (-1, -1) tells the callback that nothing changed, the same pair the failure branch
            // below reports.
            callback.onChanged(-1, -1);
            return;
        }
        // Read before sending, so the callback gets the value from before this change: going from
        // 40 to 70 reports (40, 70).
        int previous = this.inCaseToneVolume;
        this.controller.setInCaseToneVolume(volume, new Completion() {
            @Override
            public void onSuccess() {
                // Stored only once the device confirms, just before the callback hears the pair.
                BeatsDevice.this.inCaseToneVolume = volume;
                callback.onChanged(previous, volume);
            }

            @Override
            public void onFailure() {
                callback.onChanged(-1, -1);
            }
        });
    }

    /**
     * Converts a percent to a raw tone volume and stores it only after the device confirms.
     * StateListener in this package stores the new volume and reports the old and new values, or
     * (-1, -1) on failure or when disconnected.
     */
    @Override
    public void setToneVolume(final int percent, ToneVolumeCallback callback) {
        if (this.controller == null) {
            callback.onChanged(-1, -1);
            return;
        }
        // map the percentage onto the range 15..85 above the default tone volume
        float volume = this.defaultToneVolume;
        // The percent at which the raw value reaches 100: a default of 50 gives 200, so percents
        // above 100 can be asked for.
        final float maxPercent = 10000 / volume;
        // 100 percent sends the default tone volume unchanged; other percents map linearly so that
        // 15 gives 15 and maxPercent gives 100. Example with default 50: percent 50 gives 15 + 35
        // / 185 * 85 = 31.08, rounded to 31.
        if (percent != 100) {
            final float minPercent = 15;
            volume = minPercent + (percent - 15) / (maxPercent - minPercent) * 85;
        }
        // Math.round on a float returns an int, with halves rounded up.
        final int toneVolume = Math.round(volume);
        // The fully qualified name selects this package's StateListener; the short name
        // StateListener in this class means the imported firmware listener type.
        com.apple.vienna.v4.application.managers.StateListener listener = new com.apple.vienna.v4.application.managers.StateListener();
        listener.device = this;
        listener.state = toneVolume;
        listener.callback = callback;
        // The previous raw volume goes into currentState before sending, while toneVolume itself
        // changes only on success.
        this.currentState = this.toneVolume;
        // On success storing writes toneVolume first and only then tells the StateListener; on
        // failure only the listener hears.
        this.controller.setVolumeLevel(toneVolume, storing(() -> this.toneVolume = toneVolume, listener));
    }

    @Override public FirmwareUpdateType getFirmwareUpdateType() { return this.firmwareUpdateType; }
    @Override public void setFwUpdateState(StalledBase state) { this.fwUpdateState = state; }
    @Override public int getPrimaryVolume() { return this.primaryVolume; }
    @Override public void setPrimaryVolume(int volume) { this.primaryVolume = volume; }
    @Override public int getSecondaryVolume() { return this.secondaryVolume; }
    @Override public void setSecondaryVolume(int volume) { this.secondaryVolume = volume; }

    @Override
    public void setSecondaryVolume(int volume, Completion completion) {
        if (!noController(completion)) {
            // Stores secondaryVolume on success; the one-argument setSecondaryVolume writes it
            // without a command.
            this.controller.setSecondaryVolume(volume, storing(() -> this.secondaryVolume = volume, completion));
        }
    }

    @Override
    public void setVolume(int volume, Completion callback) {
        if (!noController(callback)) {
            // A confirmed volume is stored in primaryVolume, the same field setPrimaryLevel
            // writes.
            this.controller.setVolume(volume, storing(() -> this.primaryVolume = volume, callback));
        }
    }

    /**
     * Copies what the controller read from the device onto this device.
     */
    @Override
    public void setDeviceProperties(BeatsProperties properties) {
        // Unlike applyUpdate there is no -1 check here: productId and color are always
        // overwritten, and only the name is kept when the report has none.
        this.productId = properties.productId;
        if (properties.name != null) {
            this.deviceName = properties.name;
        }
        this.firmwareVersion = properties.firmwareVersion;
        this.pendingVersion = properties.pendingVersion;
        // The friendly version comes from the reported hardware revision, and
        // shouldUpdateBeAvailable compares offered names against it.
        this.firmwareVersionFriendly = properties.hardwareRevision;
        this.serialNumber = properties.serialNumber;
        this.serialNumberLeft = properties.serialNumberLeft;
        this.serialNumberRight = properties.serialNumberRight;
        this.batteryCharging = properties.batteryCharging;
        this.batteryLevel = properties.batteryLevel;
        this.listeningMode = properties.listeningMode;
        this.deviceColor = properties.color;
        this.ubid = properties.ubid;
        this.seed = properties.seed;
        this.info = properties.info;
        this.inEarDetection = properties.inEarDetection;
        this.buttonModeLeft = properties.buttonModeLeft;
        this.buttonModeRight = properties.buttonModeRight;
        this.cachedButtonModeLeft = properties.cachedButtonModeLeft;
        this.cachedButtonModeRight = properties.cachedButtonModeRight;
        this.budLocationPrimary = properties.budLocationPrimary;
        this.budLocationSecondary = properties.budLocationSecondary;
        this.listeningModeRotation = properties.listeningModeRotation;
        this.autoPlay = properties.autoPlay;
        this.autoAnswer = properties.autoAnswer;
        this.microphoneMode = properties.microphoneMode;
        this.oneBudAnc = properties.oneBudAnc;
        this.toneVolume = properties.toneVolume;
        this.defaultToneVolume = properties.defaultToneVolume;
        this.endCallControl = properties.endCallControl;
        // muteOption and mCapabilities are the property names for the mute control and the
        // capability array.
        this.muteControl = properties.muteOption;
        this.capabilities = properties.mCapabilities;
        this.activeSource = properties.activeSource;
        // Read by ordinal; a number outside 0 to 8 becomes NONE.
        this.sharingMode = SharingMode.getSharingModeFromInt(properties.sharingMode);
        this.inCaseTones = properties.inCaseTones;
        this.chargeState = properties.chargeState;
        this.partnerChargeState = properties.partnerChargeState;
        this.hrsState = properties.hrsState;
    }

    @Override public boolean isAuthenticated() { return this.authenticated; }
    @Override public void setIsAuthenticated(boolean authenticated) { this.authenticated = authenticated; }
    @Override public boolean getAutoPlay() { return this.autoPlay; }
    @Override public boolean getOneBudAnc() { return this.oneBudAnc; }
    @Override public boolean getInCaseTones() { return this.inCaseTones; }
    @Override public int getEndCallControl() { return this.endCallControl; }
    @Override public int getMuteControl() { return this.muteControl; }
    @Override public boolean getAutoAnswer() { return this.autoAnswer; }
    @Override public int getMicrophoneMode() { return this.microphoneMode; }
    @Override public boolean getInEarDetection() { return this.inEarDetection; }
    @Override public boolean isCueSoundsOn() { return this.cueSoundsOn; }
    @Override public void setIsCueSoundsOn(boolean cueSoundsOn) { this.cueSoundsOn = cueSoundsOn; }
    @Override public int getActiveSource() { return this.activeSource; }

    @Override
    public void setMicrophoneMode(int mode, Completion completion) {
        // This setter and the ones after it share one shape: fail the completion when there is no
        // controller, otherwise send the value and store it only once the device accepts it.
        if (!noController(completion)) this.controller.setMicrophoneMode(mode, storing(() -> this.microphoneMode = mode, completion));
    }

    @Override
    public void setAutoPlay(boolean autoPlay, Completion completion) {
        if (!noController(completion)) this.controller.setAutoPlay(autoPlay, storing(() -> this.autoPlay = autoPlay, completion));
    }

    @Override
    public void setOneBudAnc(boolean oneBudAnc, Completion completion) {
        if (!noController(completion)) this.controller.setOneBudAnc(oneBudAnc, storing(() -> this.oneBudAnc = oneBudAnc, completion));
    }

    @Override
    public void setInCaseTones(boolean inCaseTones, Completion completion) {
        if (!noController(completion)) this.controller.setInCaseTones(inCaseTones, storing(() -> this.inCaseTones = inCaseTones, completion));
    }

    @Override
    public void setInEarDetection(boolean inEarDetection, Completion completion) {
        if (!noController(completion)) this.controller.setInEarDetection(inEarDetection, storing(() -> this.inEarDetection = inEarDetection, completion));
    }

    @Override
    public void setAutoAnswer(boolean autoAnswer, Completion completion) {
        if (!noController(completion)) this.controller.setAutoAnswer(autoAnswer, storing(() -> this.autoAnswer = autoAnswer, completion));
    }

    @Override
    public void setCueSounds(boolean cueSoundsOn, Completion completion) {
        if (!noController(completion)) this.controller.setCueSounds(cueSoundsOn, storing(() -> this.cueSoundsOn = cueSoundsOn, completion));
    }

    @Override
    public void setEndCallControl(int endCallControl, Function1 callback) {
        if (this.controller == null) {
            callback.invoke(Boolean.FALSE);
            return;
        }
        // The current muteControl is sent with the new end-call value so mute stays as it is; only
        // endCallControl is stored on success.
        this.controller.setDeviceProperty(endCallControl, this.muteControl, storing(() -> this.endCallControl = endCallControl, callback));
    }

    @Override
    public void setEndCallControlV2(int endCallControl, int muteControl) {
        // Local only: writes both values without contacting the device; the three-argument form
        // calls this once the device has accepted them.
        this.endCallControl = endCallControl;
        this.muteControl = muteControl;
    }

    @Override
    public void setEndCallControlV2(int endCallControl, int muteControl, Function1 callback) {
        if (this.controller == null) {
            callback.invoke(Boolean.FALSE);
            return;
        }
        // Both values change locally only after the device accepts the pair.
        this.controller.setDeviceProperty(endCallControl, muteControl, storing(() -> setEndCallControlV2(endCallControl, muteControl), callback));
    }

    @Override
    public final void setButtonMode(final int buttonModeLeft, final int buttonModeRight, final int cachedButtonModeLeft, final int cachedButtonModeRight, final Function1 callback) {
        // BooleanCallback invokes the Function1 without a null check, so callback must be
        // non-null.
        this.setButtonMode(buttonModeLeft, buttonModeRight, cachedButtonModeLeft, cachedButtonModeRight, new BooleanCallback(callback));
    }

    private void setButtonMode(final int buttonModeLeft, final int buttonModeRight, final int cachedButtonModeLeft, final int cachedButtonModeRight, final Completion callback) {
        // Stops only when the device is not connected and a callback exists; the callback has then
        // been failed.
        if (this.checkIsConnected(callback)) {
            return;
        }
        // Devices with CACHED_BUTTON_MODE_ADVANCED get all four values through setEqualizer; other
        // devices get only left and right, and their cached modes are not touched.
        if (this.hasFeature(Feature.CACHED_BUTTON_MODE_ADVANCED)) {
            this.controller.setEqualizer(buttonModeLeft, buttonModeRight, cachedButtonModeLeft, cachedButtonModeRight, new Completion() {
                @Override
                public final void onSuccess() {
                    // All four values are stored through the static setters before the callback
                    // hears success.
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
            this.controller.setButtonMode(buttonModeLeft, buttonModeRight, new Completion() {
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

    private boolean checkIsConnected(final Completion callback) {
        // Returns true, after failing the callback, only when disconnected with a callback given;
        // with no callback it returns false even when disconnected.
        if (!this.isConnected() && callback != null) {
            callback.onFailure();
            return true;
        }
        return false;
    }

    /**
     * Each static setter writes one field and returns the value written; CachedStateCallback and
     * the anonymous completions here use them to store confirmed values.
     */
    public static int setCachedButtonModeRight(BeatsDevice device, int mCachedButtonModeRight) {
        device.cachedButtonModeRight = mCachedButtonModeRight;
        return mCachedButtonModeRight;
    }

    public static int setMuteControl(BeatsDevice device, int mMuteControl) {
        device.muteControl = mMuteControl;
        return mMuteControl;
    }

    public static int setButtonModeRight(BeatsDevice device, int mButtonModeRight) {
        device.buttonModeRight = mButtonModeRight;
        return mButtonModeRight;
    }

    public static int setListeningModeRotation(BeatsDevice device, int mListeningModeRotation) {
        device.listeningModeRotation = mListeningModeRotation;
        return mListeningModeRotation;
    }

    public static int setMicrophoneMode(BeatsDevice device, int mMicrophoneMode) {
        device.microphoneMode = mMicrophoneMode;
        return mMicrophoneMode;
    }

    public static boolean setAutoPlay(BeatsDevice device, boolean mAutoPlay) {
        device.autoPlay = mAutoPlay;
        return mAutoPlay;
    }

    public static boolean setAutoAnswer(BeatsDevice device, boolean mAutoAnswer) {
        device.autoAnswer = mAutoAnswer;
        return mAutoAnswer;
    }

    public static boolean setOneBudAnc(BeatsDevice device, boolean mOneBudAnc) {
        device.oneBudAnc = mOneBudAnc;
        return mOneBudAnc;
    }

    public static boolean setInEarDetection(BeatsDevice device, boolean mInEarDetection) {
        device.inEarDetection = mInEarDetection;
        return mInEarDetection;
    }

    public static int setCachedButtonModeLeft(BeatsDevice device, int mCachedButtonModeLeft) {
        device.cachedButtonModeLeft = mCachedButtonModeLeft;
        return mCachedButtonModeLeft;
    }

    public static int setEndCallControl(BeatsDevice device, int mEndCallControl) {
        device.endCallControl = mEndCallControl;
        return mEndCallControl;
    }

    public static int setButtonModeLeft(BeatsDevice device, int mButtonModeLeft) {
        device.buttonModeLeft = mButtonModeLeft;
        return mButtonModeLeft;
    }

    public final int getToneScale() {
        // Integer division: a default of 50 gives 200 and a default of 30 gives 333; a default of
        // 0 throws ArithmeticException.
        return 10000 / this.defaultToneVolume;
    }

    public final void requestBatteryLevel() {
        // Gated by isConnected, unlike retrieveBatteryLevel, which tests the controller for null.
        if (this.isConnected()) {
            this.controller.getBatteryLevel();
        }
    }

    @Override
    public void setButtonMode(int left, int right, Completion callback) {
        // Stores both modes after success; unlike the private overload it never sends or stores
        // cached modes.
        if (!noController(callback)) {
            this.controller.setButtonMode(left, right, storing(() -> {
                this.buttonModeLeft = left;
                this.buttonModeRight = right;
            }, callback));
        }
    }

    @Override public boolean isDiscoverable() { return this.discoverable; }
    @Override public void setDiscoverable(boolean discoverable) { this.discoverable = discoverable; }

    @Override
    public void setDiscoveryMode(boolean discoveryMode, Completion completion) {
        // discoverable is stored only once the device accepts the new discovery mode.
        if (!noController(completion)) this.controller.setDiscoveryMode(discoveryMode, storing(() -> this.discoverable = discoveryMode, completion));
    }

    // ---- Heart rate ----

    @Override public int getHrsState() { return this.hrsState; }

    @Override
    public void setHrsState(int hrsState) {
        // Stored before the listener is told; the listener hears every call, even when the value
        // is unchanged.
        this.hrsState = hrsState;
        if (this.heartRateSensorListener != null) {
            this.heartRateSensorListener.onStateChanged(hrsState);
        }
    }

    @Override public int getHrsStateBeforeTimeout() { return this.hrsStateBeforeTimeout; }
    @Override public void setHrsStateBeforeTimeout(int state) { this.hrsStateBeforeTimeout = state; }

    /** Turns the sensor on; the consumer hears of a failure. */
    @Override
    public void enableHeartRateSensor(Consumer onHeartRateSensorError) {
        // Mode 1 turns the sensor on; a failure, or a missing controller, hands this device to the
        // consumer, and success is silent.
        heartRateSensorCommand(1, null, onHeartRateSensorError);
    }

    /** Turns the sensor off; the consumer hears when it is off. */
    @Override
    public void disableHeartRateSensor(Consumer onHeartRateSensorDisabled) {
        // Mode 0 turns the sensor off; only success reaches the consumer, and a failure or a
        // missing controller is silent.
        heartRateSensorCommand(0, onHeartRateSensorDisabled, null);
    }

    @Override
    public void startHeartRateSensorAdvertising() {
        // Mode 2 starts advertising; neither outcome is reported to anyone.
        heartRateSensorCommand(2, null, null);
    }

    private void heartRateSensorCommand(int mode, Consumer onSuccess, Consumer onFailure) {
        // With no controller only the failure consumer is called, with this device as its
        // argument.
        if (this.controller == null) {
            if (onFailure != null) {
                onFailure.accept(this);
            }
            return;
        }
        // The mode is sent through setSharingName; whichever consumer applies receives this
        // device.
        this.controller.setSharingName(mode, new Completion() {
            @Override
            public void onSuccess() {
                if (onSuccess != null) {
                    onSuccess.accept(BeatsDevice.this);
                }
            }

            @Override
            public void onFailure() {
                if (onFailure != null) {
                    onFailure.accept(BeatsDevice.this);
                }
            }
        });
    }

    @Override public boolean isHrmClickedOnApp() { return this.hrmClickedOnApp; }
    @Override public boolean isHrmClickedOnWidget() { return this.hrmClickedOnWidget; }
    @Override public void setHrmClickedOnApp(boolean clicked) { this.hrmClickedOnApp = clicked; }
    @Override public void setHrmClickedOnWidget(boolean clicked) { this.hrmClickedOnWidget = clicked; }
    @Override public void setListeningModeClickOnApp(boolean clicked) { this.listeningModeClickedOnApp = clicked; }
    @Override public void setListeningModeClickedOnWidget(boolean clicked) { this.listeningModeClickedOnWidget = clicked; }

    // ---- Buds ----

    @Override public BudLocation getBudLocationPrimary() { return this.budLocationPrimary; }
    @Override public void setBudLocationPrimary(BudLocation location) { this.budLocationPrimary = location; }
    @Override public BudLocation getBudLocationSecondary() { return this.budLocationSecondary; }
    @Override public void setBudLocationSecondary(BudLocation location) { this.budLocationSecondary = location; }

    // ---- Connection ----

    /** The active source is the active state isActive reads (toString prints it as isActiveSource). */
    @Override
    public boolean isActiveSource() {
        return isActive();
    }

    @Override
    public boolean isConnected() {
        // True with the connected flag alone, or with a controller whose session is active;
        // disconnect clears both flags.
        return this.connected || (this.controller != null && this.sessionActive);
    }

    @Override public void setIsConnected(boolean connected) { this.connected = connected; }
    @Override public ConnectionState getConnectionState() { return this.connectionState; }
    @Override public void setConnectionState(ConnectionState connectionState) { this.connectionState = connectionState; }

    /**
     * The device's last place is kept for Find My when it drops out.
     */
    @Override
    public void updateFindMy(ConnectionState connectionState) {
        // The state is stored in every case; the location is saved only on a change to
        // NOT_CONNECTED while an application context is known.
        this.connectionState = connectionState;
        if (connectionState == ConnectionState.NOT_CONNECTED && this.appContext != null) {
            saveLocation(this.appContext);
        }
    }

    /**
     * Records when the device was last seen, and hands the drop-out to the v5 store
     * (DisconnectDeviceUseCase): it saves the host's best last known location as the device's
     * place, which Find My shows, and marks the device not connected.
     */
    @Override
    public void saveLocation(Context context) {
        // The time is stamped at once; launchIn starts the use case's flow in the use case's own
        // scope and returns without waiting for it.
        this.lastTimeConnected = System.currentTimeMillis();
        DisconnectDeviceUseCase useCase = new DisconnectDeviceUseCase();
        FlowKt.launchIn(useCase.invoke(new DisconnectParams(this.bluetoothAddress)), useCase.getScope());
    }

    @Override
    public void sendCommand(int operation, byte[] parameters, LogCallback callback) {
        // Forwards to requestLog; with no controller nothing is sent and the callback is not
        // called.
        if (this.controller != null) {
            this.controller.requestLog(operation, parameters, callback);
        }
    }

    @Override public void setGAPAAuthenticationState(GapaAuthenticationState state) { this.gapaAuthenticationState = state; }
    @Override public GapaAuthenticationState getGAPAAuthenticationState() { return this.gapaAuthenticationState; }

    @Override
    public void sendChallenge(byte[] challenge, byte[] response) {
        if (this.controller != null) {
            this.controller.sendChallenge(challenge, response);
        }
    }

    @Override
    public void requestGAPACertificate() {
        if (this.controller != null) {
            // The request goes out through the controller's getConnectionState call; with no
            // controller nothing happens.
            this.controller.getConnectionState();
        }
    }

    /**
     * The certificate arrives through the event handler, which then sends the challenge.
     */
    @Override
    public void requestTokenAndAuthenticate() {
        requestGAPACertificate();
    }

    /**
     * Authentication failed: the cached auth tokens are dropped, so the next authentication
     * fetches new ones.
     */
    public void resetAuthentication() {
        this.productAuthTokens = null;
    }

    @Override
    public void startSealSetup(Completion callback) {
        if (!noController(callback)) {
            this.controller.startSealSetup(callback);
        }
    }

    @Override public void setIsRunningInTestMode(boolean running) { this.runningInTestMode = running; }
    @Override public boolean getIsRunningInTestMode() { return this.runningInTestMode; }

    @Override
    public void retrieveInfoGet() {
        if (this.controller != null) {
            this.controller.retrieveInfoGet();
        }
    }

    // ---- Firmware ----

    @Override public String getPendingVersion() { return this.pendingVersion; }
    @Override public void setFriendlyVersionName(String name) { this.firmwareVersionFriendly = name; }

    @Override
    public void setPendingVersion(Firmware latestFirmware) {
        // A null firmware clears the pending version.
        this.pendingVersion = latestFirmware != null ? latestFirmware.getVersion() : null;
    }

    /**
     * The update's file is in place: the downloader keeps it in the device's firmware folder, where
     * the transfer finds it (the pending version is the one the device took and applies).
     */
    @Override
    public boolean isFirmwareDownloaded() {
        try {
            // False when there is no FirmwareUpdateManager instance or no file for this serial
            // number; an InvalidDataException or FirmwareFileException from the lookup also gives
            // false.
            return FirmwareUpdateManager.instance != null && FirmwareUpdateManager.instance.findFirmwareFile(this.serialNumber) != null;
        } catch (InvalidDataException | FirmwareFileException e) {
            return false;
        }
    }

    @Override
    public void shouldSetUpdateAvailable(String friendlyVersionName) {
        // Only ever raises the status to 1, available; it never clears it.
        if (shouldUpdateBeAvailable(friendlyVersionName)) {
            this.updateStatus = 1;
        }
    }

    /** True when the offered version differs from the one the device runs. */
    @Override
    public boolean shouldUpdateBeAvailable(String friendlyVersionName) {
        // A plain text comparison, not a version ordering: any different name, older or newer,
        // counts, and a null name never does.
        return friendlyVersionName != null && !friendlyVersionName.equals(this.firmwareVersionFriendly);
    }

    @Override
    public boolean shouldShowUpdate() {
        return this.updateStatus == 1;
    }

    @Override public void setUnattendedUpdateScheduled() { this.unattendedUpdateScheduled = true; }
    @Override public boolean isUnattendedUpdateScheduled() { return this.unattendedUpdateScheduled; }
    @Override public int getUpdateStatus() { return this.updateStatus; }
    @Override public void setUpdateStatus(int updateStatus) { this.updateStatus = updateStatus; }
    @Override public Long getUpdateStatusCheck() { return this.updateStatusCheck; }
    /**
     * A recorded check (an update downloaded and waiting while the app is away) goes to the v5
     * store too (ViennaFlowUseCase: UPDATE_STATUS_CHECK), where the notification handler posts the
     * update-available notice for the device.
     */
    @Override
    public void setUpdateStatusCheck(Long updateStatusCheck) {
        this.updateStatusCheck = updateStatusCheck;
        // A null check clears only the field; the flow is launched only for a non-null check on a
        // device with an address, on the IO dispatcher, and this call returns at once.
        if (updateStatusCheck != null && this.bluetoothAddress != null) {
            BluetoothTimestampParam param = new BluetoothTimestampParam();
            param.bluetoothAddress = this.bluetoothAddress;
            param.timestamp = updateStatusCheck;
            FlowKt.launchIn((Flow) new ViennaFlowUseCase().invoke(param, null), CoroutineScopeKt.CoroutineScope(Dispatchers.getIO()));
        }
    }
    @Override public boolean wasOnReadyToTransferCalled() { return this.onReadyToTransferCalled; }
    @Override public void setOnReadyToTransferCalled(boolean called) { this.onReadyToTransferCalled = called; }
    @Override public void setJustUpdated() { this.justUpdated = true; }
    @Override public boolean isJustUpdated() { return this.justUpdated; }

    @Override
    public boolean transferFirmware(final String filePath, final StateListener firmwareListener, final boolean overGatt) {
        // Both arguments are required; a null one throws before any state changes.
        if (filePath == null) {
            throw new RuntimeException("filePath cannot be null");
        }
        if (firmwareListener == null) {
            throw new RuntimeException("firmwareListener cannot be null");
        }
        // The listener is stored before the connection check, so it stays set even when the call
        // returns false.
        this.firmwareListener = firmwareListener;
        if (this.isConnected()) {
            // The GATT path returns true as soon as the GATT connection is requested; the transfer
            // itself starts only in onConnectionReady.
            if (overGatt) {
                final BluetoothDevice remoteDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(this.bluetoothAddress);
                GattManager.Companion.getInstance(this.appContext).connect(remoteDevice, new GattCallback() {
                    @Override
                    public final void onConnected(final BluetoothGatt bluetoothGatt) {
                    }

                    @Override
                    public final void onError(final int status) {
                    }

                    @Override
                    public final void onDataReceived(final byte[] data) {
                        // Data arriving over GATT is passed to the controller unchanged.
                        BeatsDevice.this.controller.sendRawBytes(data);
                    }

                    @Override
                    public final void onConnectionReady() {
                        // The transfer runs on its own thread, so this callback returns at once.
                        new Thread(new FirmwareTransferTask(BeatsDevice.this, filePath, 1)).start();
                    }

                    @Override
                    public final void onDisconnected() {
                        // A GATT disconnect is reported as a failed transfer to whatever firmware
                        // listener is set at that moment.
                        final BeatsDevice device = BeatsDevice.this;
                        final StateListener listener = device.firmwareListener;
                        if (listener != null) {
                            listener.onTransferFailed(device);
                        }
                    }
                });
                return true;
            }
            // Without GATT the controller sends the file; false when there is no controller or
            // sendFile reports false.
            return this.controller != null && this.controller.sendFile(filePath, 0, false);
        }
        // Not connected: nothing is sent and the caller gets false.
        return false;
    }

    @Override public void requestTransfer() { if (this.controller != null) this.controller.requestTransfer(); }
    @Override public void stopTransfer() { if (this.controller != null) this.controller.stopTransfer(); }
    @Override public void requestForceTransfer() { if (this.controller != null) this.controller.requestForceTransfer(); }

    // ---- Brought back from the first commit ----

    public static void requestStateNotify(BeatsDevice device) {
        // Static entry point for the callbacks in this package, which cannot call the private
        // notifyStateUpdate.
        device.notifyStateUpdate();
    }

    private void notifyStateUpdate() {
        // Iterates over a copy so listeners may unregister during a refresh; only
        // ViewActionDispatcher entries are refreshed, and their target must be a
        // ProductSettingsPresenter or the cast throws.
        for (final Object mStateUpdateListener : new ArrayList<Object>(this.stateUpdateListeners)) {
            if (mStateUpdateListener instanceof ViewActionDispatcher) {
                final ProductSettingsPresenter screen = (ProductSettingsPresenter) ((ViewActionDispatcher) mStateUpdateListener).target;
                screen.refreshSettings();
            }
        }
    }

    public final void updateEndCallControl(final int endCallControl, final Function1<Boolean, Unit> callback) {
        // callback is invoked directly here, so it must be non-null; the later result goes through
        // BooleanResultCallback.
        if (!this.isConnected()) {
            callback.invoke(Boolean.FALSE);
            return;
        }
        final BooleanResultCallback resultCallback = new BooleanResultCallback(callback);
        if (!this.checkIsConnected(resultCallback)) {
            // CachedStateCallback stores the value and refreshes the settings screens before
            // reporting TRUE.
            this.controller.setEndCallControl(endCallControl, new CachedStateCallback(this, endCallControl, resultCallback));
        }
    }

    public final void setEndCallAndMute(final int endCallControl, final int muteControl, final Function1<Boolean, Unit> callback) {
        if (!this.isConnected()) {
            callback.invoke(Boolean.FALSE);
            return;
        }
        // Storing, the refresh and the reply all sit inside the callback check, so they run only
        // when a callback was given.
        this.controller.setDeviceProperty(endCallControl, muteControl, new Completion() {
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

    public final void setEndCallValue(final int endCallControl, final Completion callback) {
        // Stops, after failing the callback, when the device is not connected and a callback
        // exists.
        if (this.checkIsConnected(callback)) {
            return;
        }
        this.controller.setEndCallControl(endCallControl, new CachedStateCallback(this, endCallControl, callback));
    }

    /** Developer mode's EndCall tests send the end-call value as setEndCallValue does. */
    public final void runCommand(final int endCallControl, final Completion callback) {
        setEndCallValue(endCallControl, callback);
    }

    public final void runSealTest(final Completion callback) {
        // Without SEAL_TEST the method returns and the callback never hears anything.
        if (!this.hasFeature(Feature.SEAL_TEST)) {
            return;
        }
        // SealTestCallback records the outcome for analytics before passing it on.
        this.controller.setSealTest(new SealTestCallback(callback));
    }

    public final boolean isUpdateAvailable(final String anotherVer) {
        // True when the device is not untethered, has no pending version, or compareVersions ranks
        // the pending version below anotherVer.
        return !this.hasFeature(Feature.UNTETHERED) || this.pendingVersion == null || Utils.compareVersions(this.pendingVersion, anotherVer) < 0;
    }

    public final ArrayList<Feature> getMainFeatures() {
        // Built anew on each call from the current features and connection state; the
        // mainFeatureList field plays no part.
        return this.buildMainFeatureList();
    }

    public final boolean consumePendingNotification() {
        // Read and cleared in one call, so each pending notification is reported once.
        final boolean pendingNotification = this.pendingNotification;
        this.pendingNotification = false;
        return pendingNotification;
    }

    public final void setPendingNotification() {
        this.pendingNotification = true;
    }

    /**
     * A sharing session's mode in the device's numbering; getSharingModeFromInt reads the device's
     * byte, and a byte the list does not hold reads as NONE. UNGROUP and SWAP_L_R_CHANNEL are only
     * ever sent.
     */
    public enum SharingMode {
        /**
         * The ordinals are the numbers exchanged with the device in both directions, SINGLE 0
         * through SWAP_L_R_CHANNEL 8, so the constants must keep their order.
         */
        SINGLE,
        AMPLIFY,
        STEREO,
        DJ,
        AMPLIFY_DJ,
        NONE,
        STEREO_DJ,
        UNGROUP,
        SWAP_L_R_CHANNEL;

        public static SharingMode getSharingModeFromInt(int value) {
            SharingMode[] values = values();
            // Example: 2 gives STEREO, while 9 or -1 give NONE.
            return value >= 0 && value < values.length ? values[value] : NONE;
        }
    }

    public enum GapaAuthenticationState {
        NONE,
        AUTHENTICATED,
        FAILED
    }

    public enum ActiveState {
        /**
         * These ordinals are what activeState stores: NOT_ACTIVE 0, ACTIVE 1.
         */
        NOT_ACTIVE,
        ACTIVE;
    }

    /** A device's firmware update state as the v5 property store keeps it (Property.FIRMWARE_UPDATE_STATE). */
    public enum FirmwareUpdateState {
        NONE
    }

    public enum GroupMode {
        AMPLIFY,
        STEREO,
        DJ,
        NONE;
    }

    public enum Feature {
        /**
         * Each SerializedName is the text Gson reads and writes for stored feature lists; renaming
         * a constant keeps stored lists readable, but a changed SerializedName no longer matches
         * them.
         */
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
        END_CALL_CONTROL_V2,
        @SerializedName("Sharing")
        SHARING,
        @SerializedName("SkipBattery")
        SKIP_BATTERY,
        @SerializedName("HeartRateSensor")
        HEART_RATE_SENSOR,
        @SerializedName("Companion")
        COMPANION,
        @SerializedName("UnattendedFirmwareUpdate")
        UNATTENDED_FIRMWARE_UPDATE,
        @SerializedName("NoCase")
        NO_CASE,
        @SerializedName("PassiveCase")
        PASSIVE_CASE,
        @SerializedName("ButtonModeBasic")
        BUTTON_MODE_BASIC,
        @SerializedName("ButtonModeAssistantAnc")
        BUTTON_MODE_ASSISTANT_ANC,
        @SerializedName("InCaseTones")
        IN_CASE_TONES,
        @SerializedName("InCaseToneVolume")
        IN_CASE_TONE_VOLUME,
        @SerializedName("EarCushions")
        EAR_CUSHIONS,
        @SerializedName("EarTips")
        EAR_TIPS,
        @SerializedName("DefaultImageOnLandscapeSingleLineWidget")
        DEFAULT_IMAGE_ON_LANDSCAPE_SINGLE_LINE_WIDGET,
        @SerializedName("LegacyWidgetImageScaling")
        LEGACY_WIDGET_IMAGE_SCALING,
        @SerializedName("VolumeControl")
        VOLUME_CONTROL,
        @SerializedName("MtuExtraSize")
        MTU_EXTRA_SIZE,
        @SerializedName("MagneticBuds")
        MAGNETIC_BUDS,
        @SerializedName("InvertedUarpService")
        INVERTED_UARP_SERVICE,
        @SerializedName("Gapa")
        GAPA,
        @SerializedName("GapaRequired")
        GAPA_REQUIRED,
        @SerializedName("BroadcastLeAudio")
        BROADCAST_LE_AUDIO,
        @SerializedName("BattInfoV2")
        BATT_INFO_V2,
        @SerializedName("ShowGuideOnFirstRunAnimated")
        SHOW_GUIDE_ON_FIRST_RUN_ANIMATED,
        @SerializedName("SharingAmplifyMode")
        SHARING_AMPLIFY_MODE,
        @SerializedName("SharingStereoMode")
        SHARING_STEREO_MODE,
        @SerializedName("SharingDjMode")
        SHARING_DJ_MODE
    }
}
