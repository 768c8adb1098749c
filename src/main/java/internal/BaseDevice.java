/*
 * Wraps one BtpClient session as a device. Commands leave through the client's send queue, and the
 * client calls back into onClientAction and onConnectionStatusChanged, which pass each event to
 * every registered DeviceListener. Name, volume, setup and firmware version travel as commands,
 * while playback, audio cues and analytics opt-in are kept here and announced locally. A firmware
 * transfer's BuffLibrary is kept in a field so that cancelTransfer can reach it.
 */
package internal;

import android.content.Context;

import com.apple.bondlibrary.Device;
import com.apple.bondlibrary.TwsGroup;
import com.apple.btpclient.BtpClient;
import com.apple.btpclient.BtpCommandQueue;
import com.apple.btpclient.ConnectionError;
import com.apple.btpclient.ConnectionStatus;
import com.apple.btpclient.buff.BuffLibrary;
import com.apple.btpclient.buff.BuffResult;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import listener.ProgressListener;
import o.BtpClientListener;

/**
 * The device side of a BtpClient session: its properties, its listeners, and the commands that
 * read and set them. Answers arrive through the client and are handed to every listener.
 */
public abstract class BaseDevice implements BtpClientListener {
    /**
     * Each assign code is its retrieve code plus 8 (66 and 74, 114 and 122, 1042 and 1050); the
     * firmware version can only be read.
     */
    public static final short COMMAND_RETRIEVE_NAME = 66;
    public static final short COMMAND_ASSIGN_NAME = 74;
    public static final short COMMAND_RETRIEVE_VOLUME = 114;
    public static final short COMMAND_ASSIGN_VOLUME = 122;
    public static final short COMMAND_RETRIEVE_FIRMWARE_VERSION = 162;
    public static final short COMMAND_RETRIEVE_DEVICE_SETUP = 1042;
    public static final short COMMAND_ASSIGN_DEVICE_SETUP = 1050;
    /**
     * Playback, audio cues and analytics opt-in have no command code in this version: their value
     * is kept on the phone and listeners hear of it under this code.
     */
    public static final short COMMAND_LOCAL = 0;

    /** A firmware file transfer's progress and end. */
    public interface TransferListener extends ProgressListener {
        void onTransferComplete();

        void onTransferError();
    }

    private BtpClient client;
    /**
     * Copy-on-write, so a listener may add or remove listeners from inside a callback while the
     * running loop keeps its snapshot and still calls everyone it started with.
     */
    private final List<DeviceListener> listeners = new CopyOnWriteArrayList<>();
    /**
     * Text properties start as empty strings rather than null, so their getters return "" until a
     * setter stores something else.
     */
    private String name = "";
    private String productId = "";
    private String colorId = "";
    private String serialNumber = "";
    private String macAddress = "";
    private String firmwareVersion = "";
    private boolean deviceSetup;
    private boolean playing;
    private boolean audioCueEnabled;
    private boolean optedIntoAnalytics;
    private int volume;
    private TwsGroup twsGroup;
    private BuffLibrary buffLibrary;

    /** For deserialization only: such a device has no client until one is given. */
    protected BaseDevice() {
    }

    /**
     * Registers this device as the client's listener, so answers and status changes arrive here,
     * and takes the MAC address from the client's name.
     */
    protected BaseDevice(BtpClient client) {
        this.client = client;
        client.clientListener = this;
        this.macAddress = client.getName();
    }

    /**
     * The concrete subclass must also be a Device, or every listener notification throws
     * ClassCastException here.
     */
    private Device device() {
        return (Device) this;
    }

    private void sendCommand(short command, byte[] data) {
        // A null payload goes out with length 0; every command uses medium priority and a last
        // byte of 0.
        client.sendQueue.send(client, BtpCommandQueue.BtpCommandPriority.MEDIUM, command, data, data == null ? 0 : data.length, (byte) 0);
    }

    private void notifyLocal(byte[] data) {
        for (DeviceListener listener : listeners) {
            // Listeners get only the one-byte payload under code 0, with no answer from the device
            // behind it.
            listener.onDeviceCommand(device(), COMMAND_LOCAL, null, data, (byte) 0);
        }
    }

    @Override
    public void onClientAction(short action, byte param2, short err, byte[] data, int length, byte param1) {
        // Any action whose err is not 1 is dropped here, and no listener hears of it.
        if (err != 1) {
            return;
        }
        // Listeners get a copy cut to length rather than the client's buffer; a length above
        // data.length pads with zeros, and a negative length throws.
        byte[] payload = data == null ? null : Arrays.copyOf(data, length);
        for (DeviceListener listener : listeners) {
            listener.onDeviceCommand(device(), action, null, payload, param1);
        }
    }

    @Override
    public void onConnectionStatusChanged(BtpClient client, ConnectionStatus status, ConnectionError error) {
        // The error is not passed on, so listeners learn only the new status.
        for (DeviceListener listener : listeners) {
            listener.onConnectionStatusChanged(device(), status);
        }
    }

    public void connect() {
        client.notifyConnected();
    }

    /** partial disconnects silently. */
    public void disconnect(boolean partial) {
        client.disconnect2();
        client.onStateChanged(partial);
    }

    public ConnectionStatus getConnectionStatus() {
        // A device built for deserialization has no client, and a client with no status yet has
        // none; both read as DISCONNECTED.
        return client == null || client.connectionStatus == null ? ConnectionStatus.DISCONNECTED : client.connectionStatus;
    }

    public void addBeatsDeviceListener(DeviceListener listener) {
        listeners.add(listener);
    }

    public void removeBeatsDeviceListener(DeviceListener listener) {
        listeners.remove(listener);
    }

    public List<DeviceListener> getBeatsDeviceListeners() {
        return listeners;
    }

    public void assignName(String name) {
        // Encoded with the platform default charset; a null name throws before anything is sent.
        sendCommand(COMMAND_ASSIGN_NAME, name.getBytes());
    }

    public void retrieveName() {
        sendCommand(COMMAND_RETRIEVE_NAME, null);
    }

    public void assignVolume(int volume) {
        // Sent as four big-endian bytes, so 25 becomes {0, 0, 0, 25}.
        sendCommand(COMMAND_ASSIGN_VOLUME, BtpUtils.intToBytes(volume));
    }

    public void retrieveVolume() {
        sendCommand(COMMAND_RETRIEVE_VOLUME, null);
    }

    public void assignDeviceSetup(boolean isSetup) {
        sendCommand(COMMAND_ASSIGN_DEVICE_SETUP, BtpUtils.booleanToBytes(isSetup));
    }

    public void retrieveDeviceSetup() {
        sendCommand(COMMAND_RETRIEVE_DEVICE_SETUP, null);
    }

    public void retrieveFirmwareVersion() {
        sendCommand(COMMAND_RETRIEVE_FIRMWARE_VERSION, null);
    }

    public void assignPlaybackState(boolean playing) {
        this.playing = playing;
        notifyLocal(BtpUtils.booleanToBytes(playing));
    }

    public void assignAudioCueEnabled(boolean enabled) {
        // The field is written before listeners are told, so a listener that calls
        // isAudioCueEnabled from its callback already sees the new value.
        this.audioCueEnabled = enabled;
        notifyLocal(BtpUtils.booleanToBytes(enabled));
    }

    public void assignOptedIntoAnalytics(boolean optedIn) {
        this.optedIntoAnalytics = optedIn;
        notifyLocal(BtpUtils.booleanToBytes(optedIn));
    }

    /**
     * Sends the firmware file at path over the native session and waits for its end; progress goes
     * to the listener, then completion or the error.
     */
    public void transferFirmware(Context context, String path, int schemaVersion, TransferListener listener) {
        // The library is stored before the transfer starts, so a cancelTransfer made from another
        // thread while this call blocks can reach it; each new transfer replaces the previous one.
        buffLibrary = new BuffLibrary(BtpClient.getHandle(client));
        // The file length is cast to int to give the progress total; a missing file gives 0.
        buffLibrary.total = (int) new File(path).length();
        buffLibrary.listener = listener;
        // Only BUFF_RESULT_SUCCESS reports completion; any other result reports an error.
        if (BuffLibrary.toResult(buffLibrary.ˊ(buffLibrary.handle, path, schemaVersion)) == BuffResult.BUFF_RESULT_SUCCESS) {
            listener.onTransferComplete();
        } else {
            listener.onTransferError();
        }
    }

    /** Stops a running firmware transfer; without one nothing happens. */
    public void cancelTransfer() {
        if (buffLibrary != null) {
            buffLibrary.ˋ(buffLibrary.handle);
        }
    }

    public String getName() {
        return name;
    }

    protected void setName(String name) {
        this.name = name;
    }

    public String getProductId() {
        return productId;
    }

    protected void setProductId(String productId) {
        this.productId = productId;
    }

    public String getColorId() {
        return colorId;
    }

    protected void setColorId(String colorId) {
        this.colorId = colorId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    protected void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getMacAddress() {
        return macAddress;
    }

    protected void setMacAdddress(String macAddress) {
        this.macAddress = macAddress;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    protected void setFirmwareVersion(String firmwareVersion) {
        this.firmwareVersion = firmwareVersion;
    }

    public boolean isDeviceSetup() {
        return deviceSetup;
    }

    protected void setDeviceSetup(boolean deviceSetup) {
        this.deviceSetup = deviceSetup;
    }

    public int getVolume() {
        return volume;
    }

    protected void setVolume(int volume) {
        this.volume = volume;
    }

    public boolean isAudioCueEnabled() {
        return audioCueEnabled;
    }

    public boolean isOptedIntoAnalytics() {
        return optedIntoAnalytics;
    }

    public TwsGroup getTwsGroup() {
        return twsGroup;
    }
}
