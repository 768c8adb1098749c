/*
 * Connects a BeatsController API to an adapter and a BeatsListener. The adapter, listener, tag and
 * connected come from BeatsBase. Most public calls do their work on a new thread from runAsync,
 * either as a lambda or as a task object whose fields are filled and then published behind a
 * VarHandle store-store fence. A full read runs in this order: handlePingResult pings through
 * CommandExecutor.sendForResult. initialize then builds a fresh BeatsProperties and fills it step
 * by step, stopping as soon as connected turns false. Only then does the listener get
 * onDeviceProperties. Device events enter through the private on* methods, which check and split
 * raw bytes and hand the result to the listener on another thread. Worker threads write deviceInfo
 * and features, and both are also read from callers' threads.
 */
package com.apple.beats;

import android.os.Handler;
import android.os.Looper;

import com.apple.beats.adapters.BtpAdapter;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.invoke.VarHandle;
import java.util.Arrays;

import unnamed.Completion;
import unnamed.TaskRunnable;
import unnamed.TaskRunner;
import unnamed.ActionRunnable;
import unnamed.BatteryInfo;
import unnamed.DispatchRunnable;
import unnamed.BatteryInfoSharingMode;
import unnamed.BudLocation;
import unnamed.ConnectRunnable;
import unnamed.BeatsProperties;
import unnamed.CompletionRunnable;
import unnamed.BatteryId;
import unnamed.BatteryState;
import unnamed.LogCallback;
import unnamed.BatteryStatus;
import unnamed.BatteryType;
import unnamed.BeatsInfo;
import unnamed.BeatsCommand;
import unnamed.CommandExecutor;
import unnamed.LogDeliveryTask;
import unnamed.BeatsCommandTask;
import unnamed.SecurityData;
import unnamed.ConnectionCheckRunnable;

/**
 * Inherits the adapter, listener, tag and connected state it uses from BeatsBase. Every adapter
 * call below goes through that one inherited adapter, so all threads started here share it.
 */
public class BeatsClient extends BeatsBase
        implements BeatsController {
    /**
     * onPartnerFound turns an int into a mode with TwsMode.values()[index], so constant order is
     * part of the protocol. Reordering or inserting constants changes what each index means, and
     * an index outside 0 to 3 throws ArrayIndexOutOfBoundsException.
     */
    public enum TwsMode {
        TWS_MODE_OFF,
        TWS_MODE_AMPLIFY,
        TWS_MODE_STEREO_LEFT,
        TWS_MODE_STEREO_RIGHT
    }
    /**
     * Stays null until initialize assigns a new BeatsProperties, and each later initialize
     * replaces it. Every load method writes into it, so those methods need initialize to have run
     * first. getDeviceInfo hands out this same object.
     */
    public BeatsProperties deviceInfo = null;
    /**
     * Holds whatever array the listener returned in loadFeatures. getBatteryLevel and the battery
     * step of initialize pass it to Arrays.asList, which throws NullPointerException on a null
     * array, so FEATURES_GET must have been loaded before either runs.
     */
    private String[] features = null;

    /**
     * Both streams are required: a null one throws, so start2 is never reached with a null stream.
     */
    public BeatsClient(BeatsBase.AdapterType adapterType, InputStream inStream, OutputStream outStream, BeatsListener listener) {
        super(adapterType, listener);
        if (inStream == null){
            throw new RuntimeException("inputStream cannot be null");
        }
        if (outStream == null){
            throw new RuntimeException("outputStream cannot be null");
        }
        // Used as the log tag for every logError call this class makes through the listener.
        // BeatsProperties gets its own tag in initialize.
        this.tag = "vienna_BeatsClient";
        start2(inStream, outStream);
    }

    /**
     * Static bridges like this one each forward to one private member and nothing else. The
     * lambdas and task objects (ActionRunnable, TaskRunner, DispatchRunnable and others) call
     * private behaviour through them, so renaming a private method means updating its bridge too.
     */
    public static void invokeStopSealSetup(BeatsClient client, Completion callback) {
        client.applyStopSealSetup(callback);
    }

    public static void invokeCertificateData(BeatsClient client, byte[] data) {
        client.notifyCertificateData(data);
    }

    public static byte[] getCertificateBytesOf(BeatsClient client) {
        return client.getCertificateBytes();
    }

    public static void invokeSharingModeBatteryChanged(BeatsClient client, BatteryInfoSharingMode info) {
        client.notifySharingModeBatteryChanged(info);
    }

    public static void invokeGapaChallengeData(BeatsClient client, byte[] data, byte value) {
        client.notifyGapaChallengeData(data, value);
    }

    public static void invokeSerialNumberRight(BeatsClient client) {
        client.loadSerialNumberRight();
    }

    public static void invokeReadyToTransferUarp(BeatsClient client) {
        client.notifyReadyToTransferUarp();
    }

    public static void invokeChargeStateUpdate(BeatsClient client) {
        client.loadChargeState();
    }

    /**
     * Returns the field itself, not a copy. A caller that changes the array also changes what the
     * BATT_INFO_V2 checks see.
     */
    public static String[] getFeatures(BeatsClient client) {
        return client.features;
    }

    public static void invokeFeatures(BeatsClient client) {
        client.loadFeatures();
    }

    public static void invokeInCaseToneVolumeSet(BeatsClient client, int volume, Completion callback) {
        client.applyInCaseToneVolume(volume, callback);
    }

    public static void invokeRetrieveInfo(BeatsClient client) {
        client.refreshInfoGet();
    }

    public static void invokeAutoPlayFlag(BeatsClient client) {
        client.loadAutoPlay();
    }

    public static void invokeAutoAnswerFlag(BeatsClient client) {
        client.loadAutoAnswer();
    }

    public static void invokeMicrophoneMode(BeatsClient client) {
        client.loadMicrophoneMode();
    }

    public static void invokeOneBudAnc(BeatsClient client) {
        client.loadOneBudAncValue();
    }

    public static void invokeSerialNumberValues(BeatsClient client) {
        client.loadSerialNumber();
    }

    public static void invokeSerialNumberLeft(BeatsClient client) {
        client.loadSerialNumberLeft();
    }

    public static void invokeInCaseToneVolume(BeatsClient client) {
        client.loadInCaseToneVolume();
    }

    public static void invokeEndCallControl(BeatsClient client) {
        client.loadEndCallControl();
    }

    public static void invokeInEarDetection(BeatsClient client) {
        client.loadInEarDetection();
    }

    public static byte[] getNonceBytesOf(BeatsClient client) {
        return client.getNonceBytes();
    }

    public static void invokeSharingModeChanged(BeatsClient client, byte[] data) {
        client.notifySharingModeChanged(data);
    }

    public static void invokeCapabilities(BeatsClient client) {
        client.loadCapabilities();
    }

    public static void invokeProductName(BeatsClient client, byte[] name) {
        client.loadName(name);
    }

    public static void invokeEarCushionInfo(BeatsClient client) {
        client.loadEarCushionInfo();
    }

    public static void invokeChargeStateChanged(BeatsClient client, int chargeState, int partnerChargeState) {
        client.notifyChargeStateChanged(chargeState, partnerChargeState);
    }

    public static void invokeActiveSourceUpdate(BeatsClient client) {
        client.loadActiveSource();
    }

    public static void invokeHeartRateSensor(BeatsClient client, int value, Completion callback) {
        client.applyHeartRateSensor(value, callback);
    }

    public static void invokeInCaseTonesSet(BeatsClient client, boolean enabled, Completion callback) {
        client.applyInCaseTones(enabled, callback);
    }

    public static void invokeEndCallControlV2(BeatsClient client, int first, int second, Completion callback) {
        client.applyEndCallControlV2(first, second, callback);
    }

    public static void invokeInCaseTones(BeatsClient client) {
        client.loadInCaseTones();
    }

    public static void invokeSharingModeChannelChanged(BeatsClient client, byte[] data) {
        client.notifySharingModeChannelChanged(data);
    }

    public static void invokeIrkUpdate(BeatsClient client) {
        client.loadIrk();
    }

    public static void invokeUbid(BeatsClient client) {
        client.loadUbid();
    }

    public static byte[] getRawConfigBytesOf(BeatsClient client) {
        return client.getRawConfigBytes();
    }

    public static void invokeSharingMode(BeatsClient client) {
        client.loadSharingMode();
    }

    public static void invokeSendChallenge(BeatsClient client, byte[] first, byte[] second) {
        client.sendChallengeToDevice(first, second);
    }

    /**
     * The Boolean comes from adapter.isCharging through pingDevice. handlePingResult unboxes it as
     * the ping verdict.
     */
    public static Boolean invokePing(BeatsClient client) {
        return client.pingDevice();
    }

    public static void invokeInfoRefresh(BeatsClient client) {
        client.loadInfo();
    }

    public static byte[] getRawConfigBytesCopyOf(BeatsClient client) {
        return client.getRawConfigBytesCopy();
    }

    public static void invokeListeningModeRotationUpdate(BeatsClient client) {
        client.loadListeningModeRotation();
    }

    public static void invokeColor(BeatsClient client) {
        client.loadColor();
    }

    public static void invokeSharingModeNameChangedValues(BeatsClient client, int index, String name) {
        client.notifySharingModeNameChanged(index, name);
    }

    public static void invokeProductId(BeatsClient client) {
        client.loadProductId();
    }

    public static void invokeFirmwareVersion(BeatsClient client) {
        client.loadFirmwareVersion();
    }

    public static void invokeFirmwareVersionFriendly(BeatsClient client) {
        client.loadFirmwareVersionFriendly();
    }

    public static void invokeHeartRateSensorUpdate(BeatsClient client) {
        client.loadHeartRateSensor();
    }

    /**
     * Goes through onChangedBatteryLevel, which starts yet another thread before the listener is
     * called.
     */
    public static void invokeChangedBatteryLevel(BeatsClient client, boolean charging, int level) {
        client.onChangedBatteryLevel(charging, level);
    }

    public static void invokeSharingModeRoleChanged(BeatsClient client, String first, String second) {
        client.notifySharingModeRoleChanged(first, second);
    }

    public static byte[] getToneVolumeBytesOf(BeatsClient client) {
        return client.getToneVolumeBytes();
    }

    public static void invokeSeed(BeatsClient client) {
        client.loadSeed();
    }

    public static void invokeEndCallControlV2Query(BeatsClient client) {
        client.queryEndCallControlV2();
    }

    public static void invokeListeningMode(BeatsClient client) {
        client.loadListeningMode();
    }

    public static void invokeDevFused(BeatsClient client) {
        client.loadDevFused();
    }

    /**
     * true makes loadBatteryState read adapter.getMode, and false makes it read
     * adapter.getStatusByte. Callers pass whether the features contain BATT_INFO_V2.
     */
    public static void invokeBatteryState(BeatsClient client, boolean useMode) {
        client.loadBatteryState(useMode);
    }

    public static void invokeIdentification(BeatsClient client) {
        client.loadIdentification();
    }

    public static void invokeMuteChanged(BeatsClient client) {
        client.notifyMuteChanged();
    }

    /**
     * Queues an ActionRunnable built with selector 1 that carries this client, the command and the
     * data. It returns an empty array at once, so the byte result never comes from the queued
     * task.
     */
    private byte[] commandHandler(int command, byte[] data) {
        ActionRunnable task = new ActionRunnable(1);
        task.extra = this;
        task.arg = command;
        task.target = data;
        // The fence keeps the field stores above from being reordered after the later stores,
        // including the hand-off to runAsync. Each task object below is filled and fenced the same
        // way.
        VarHandle.storeStoreFence();
        this.runAsync(task);
        return new byte[0];
    }

    /**
     * The BeatsInfo is parsed on the caller's thread. If parsing throws, the error is logged under
     * tag and no task is queued. Otherwise a TaskRunner with selector 1 carries the parsed info to
     * a new thread.
     */
    private void infoHandler(byte[] data, boolean flag) {
        try {
            BeatsInfo info = new BeatsInfo(data, flag);
            TaskRunner task = new TaskRunner(1);
            task.owner = this;
            task.payload = info;
            VarHandle.storeStoreFence();
            this.runAsync(task);
        }
        catch(Exception e) {
            String tag = this.tag;
            String message = e.getMessage();
            this.listener.logError(tag, message);
        }
    }

    /**
     * Pulls the adapter's raw state and passes it to onSharingModeRoleChanged. That method ignores
     * anything null or shorter than 13 bytes.
     */
    @Override
    public final void onSharingModeRoleUpdate() {
        this.onSharingModeRoleChanged(this.adapter.getRawState());
    }

    @Override
    public final void onSharingModeBatteryUpdate() {
        // The session key bytes are parsed into a BatteryInfoSharingMode only when they are
        // exactly 11 bytes long. Any other reply reaches the listener as null.
        this.onSharingModeBatteryChanged(this.adapter.getSessionKey());
    }

    @Override
    public final void sendRawBytes(byte[] data) {
        // Unlike most calls here, this runs on the caller's thread and writes straight to the
        // adapter.
        this.adapter.writeConfig(data);
    }

    @Override
    public final void onSharingModeChannelUpdate() {
        // The serial bytes are used only when longer than 2. Bytes 1 and 2 become the two channel
        // values.
        this.onSharingModeChannelChanged(this.adapter.getSerial());
    }

    /**
     * Reads the device once the link is up: ping, then every property, then the listener hears
     * the result.
     */
    @Override
    public final void start() {
        onDeviceReady();
    }

    /**
     * BTP devices take the product token before they answer; the others authenticate by
     * certificate and challenge.
     */
    @Override
    public final boolean requiresAuthentication() {
        return this.adapter instanceof BtpAdapter;
    }

    @Override
    public final int getConnectionState() {
        // Read synchronously from the adapter on the caller's thread. No cached value is involved.
        return this.adapter.getStatus();
    }

    @Override
    public final void onSharingModeNameUpdate() {
        // The firmware blob is used only when longer than 2 bytes. Byte 1 is the index and the
        // rest is the name.
        this.onSharingModeNameChanged(this.adapter.getFirmwareBlob());
    }

    @Override
    public final void onDeviceReady() {
        // start and sync both arrive here. The ping and the whole property read run on a new
        // thread, so the caller returns before any of it finishes.
        this.runAsync(() -> handlePingResult());
    }

    @Override
    public final void getBatteryLevel() {
        // First refreshes the battery byte, choosing getMode or getStatusByte by the BATT_INFO_V2
        // feature, then reports the cached fields. A zero byte leaves those fields unchanged, so
        // the listener then hears the previous level. This needs both deviceInfo and features to
        // be set.
        this.runAsync(() -> { invokeBatteryState(this, Arrays.asList(this.features).contains("BATT_INFO_V2")); this.listener.onBatteryLevelChanged(this.deviceInfo.batteryCharging, this.deviceInfo.batteryLevel); });
    }

    @Override
    public final void getSharingMode() {
        // Runs synchronously. The first byte is read unsigned and the second keeps its sign, so
        // {0xC8, 3} reports mode 200 and value 3. A reply shorter than 2 bytes produces no
        // callback at all.
        byte[] sharingMode = this.adapter.getSharingMode();
        if (sharingMode != null && sharingMode.length >= 2) {
            int mode = Byte.toUnsignedInt(sharingMode[0]);
            byte value = sharingMode[1];
            this.listener.onSharingModeChanged(mode, value);
        }
    }

    /**
     * Only an existing path is passed on. true means it was handed to the adapter, not that
     * anything finished. A missing or null path throws. File.exists is also true for a directory.
     */
    @Override
    public final boolean sendFile(String path, int type, boolean force) {
        if(path != null) {
            if(new File(path).exists()) {
                // type and force go to updateDeviceInfo unchanged, on the caller's thread.
                this.adapter.updateDeviceInfo(path, type, force);
                return true;
            }
            throw new RuntimeException("Path " + path + " doesn't exists");
        }
        throw new RuntimeException("Path is null");
    }

    @Override
    public final boolean isConnected() {
        // Both isConnected and requestStatus case 0 answer with the adapter's paired flag.
        return this.adapter.isPaired();
    }

    @Override
    public final void sendGattBytes(byte[] data) {
        // sendBytesOverGatt builds the same task type with selector 0 instead of 1. Only the
        // selector separates the two paths.
        BeatsCommandTask task = new BeatsCommandTask(1);
        task.client = this;
        task.payload = data;
        VarHandle.storeStoreFence();
        this.runAsync(task);
    }

    @Override
    public final void setPartnerModeAddress(TwsMode mode, byte[] address, Completion callback) {
        BeatsListener listener = this.listener;
        // A null address passes this check, and only a non-null array whose length is not 6 is
        // rejected. The address is checked before the callback, so a 5-byte address with a null
        // callback logs only "invalid macAddress". When a check fails nothing is queued and the
        // callback is never called.
        if(address != null && address.length != 6) {
            listener.logError(this.tag, "invalid macAddress");
            return;
        }
        if(callback == null) {
            listener.logError(this.tag, "callback cannot be null");
            return;
        }
        ConnectTask task = new ConnectTask();
        task.client = this;
        task.mode = mode;
        task.payload = address;
        task.completion = callback;
        VarHandle.storeStoreFence();
        this.runAsync(task);
    }

    @Override
    public final void setDeviceProperty(int property, int value, Completion callback) {
        // Runs applyEndCallControlV2, which passes property and value to
        // adapter.setEndCallControlV2 and reports the boolean through the callback.
        this.runAsync(() -> invokeEndCallControlV2(this, property, value, callback));
    }

    @Override
    public final void setEqualizer(int requestId, int productId, int attempt, int timeoutMs, Completion callback) {
        // All five values are copied into the ConnectRunnable without any range check. Any
        // validation has to happen where that task uses them.
        ConnectRunnable task = new ConnectRunnable();
        task.client = this;
        task.requestId = requestId;
        task.productId = productId;
        task.attempt = attempt;
        task.timeoutMs = timeoutMs;
        task.callback = callback;
        VarHandle.storeStoreFence();
        this.runAsync(task);
    }

    @Override
    public final void setTransferMode(int value, Completion callback) {
        // Like the other one-line setters below, the adapter call runs on a new thread and its
        // boolean chooses onSuccess or onFailure. The callback is not null-checked, so a null one
        // fails only inside that worker thread.
        this.runAsync(() -> { if (this.adapter.isFlagSet(value)) callback.onSuccess(); else callback.onFailure(); });
    }

    @Override
    public final void onTransferStopped() {
        // The listener hears onTransferUnavailable on a new thread, not on the thread that
        // reported the stop.
        this.runAsync(() -> this.listener.onTransferUnavailable());
    }

    // Reads all device properties one after another while the connection stays up.
    @Override
    public final boolean initialize() {
        // Each call starts from a new BeatsProperties, so nothing from an earlier read survives.
        // TAG and connectionState, which holds the listener, are what loadIrk and
        // loadIdentification later use to log errors.
        BeatsProperties properties = new BeatsProperties();
        properties.TAG = "vienna_".concat(BeatsProperties.class.getSimpleName());
        properties.connectionState = this.listener;
        VarHandle.storeStoreFence();
        // Published only after the fence, so threads started by the steps below see the TAG and
        // connectionState stores.
        this.deviceInfo = properties;
        // Each step pairs a BeatsCommand with the load method that fills its field, and connected
        // is checked again before the next one. When the link drops, every later step is skipped
        // and the method returns false with deviceInfo partly filled. For example, losing the link
        // after COLOR_GET leaves all serial numbers and later fields unread, and the callers then
        // skip onDeviceProperties.
        if(this.connected) {
            CommandExecutor.sendAsync(BeatsCommand.PRODUCT_ID_GET, () -> invokeProductId(this));
            if(this.connected) {
                CommandExecutor.sendAsync(BeatsCommand.FIRMWARE_VERSION_GET, () -> invokeFirmwareVersion(this));
                if(this.connected) {
                    CommandExecutor.sendAsync(BeatsCommand.FIRMWARE_VERSION_FRIENDLY_GET, () -> invokeFirmwareVersionFriendly(this));
                    if(this.connected) {
                        CommandExecutor.sendAsync(BeatsCommand.CAPABILITIES_GET, () -> invokeCapabilities(this));
                        if(this.connected) {
                            // Must come before the battery step near the end. loadFeatures sets
                            // both features and wearDetected, and that step reads both.
                            CommandExecutor.sendAsync(BeatsCommand.FEATURES_GET, () -> invokeFeatures(this));
                            if(this.connected) {
                                CommandExecutor.sendAsync(BeatsCommand.COLOR_GET, () -> invokeColor(this));
                                if(this.connected) {
                                    CommandExecutor.sendAsync(BeatsCommand.SERIAL_NUMBER_GET, () -> invokeSerialNumberValues(this));
                                    if(this.connected) {
                                        CommandExecutor.sendAsync(BeatsCommand.SERIAL_NUMBER_LEFT_GET, () -> invokeSerialNumberLeft(this));
                                        if(this.connected) {
                                            CommandExecutor.sendAsync(BeatsCommand.SERIAL_NUMBER_RIGHT_GET, () -> invokeSerialNumberRight(this));
                                            if(this.connected) {
                                                // The name bytes are read from the adapter on this
                                                // thread before the step is queued. The lambda
                                                // captures that one array and passes it to loadName.
                                                byte[] name = this.adapter.getName();
                                                CommandExecutor.sendAsync(BeatsCommand.NAME_GET, () -> invokeProductName(this, name));
                                                if(this.connected) {
                                                    CommandExecutor.sendAsync(BeatsCommand.UBID_GET, () -> invokeUbid(this));
                                                    if(this.connected) {
                                                        CommandExecutor.sendAsync(BeatsCommand.SEED_GET, () -> invokeSeed(this));
                                                        if(this.connected) {
                                                            CommandExecutor.sendAsync(BeatsCommand.IDENTIFICATION_GET, () -> invokeIdentification(this));
                                                            if(this.connected) {
                                                                CommandExecutor.sendAsync(BeatsCommand.DEV_FUSED_GET, () -> invokeDevFused(this));
                                                                if(this.connected) {
                                                                    CommandExecutor.sendAsync(BeatsCommand.LISTENING_MODE_GET, () -> invokeListeningMode(this));
                                                                    if(this.connected) {
                                                                        CommandExecutor.sendAsync(BeatsCommand.AUTO_PLAY_GET, () -> invokeAutoPlayFlag(this));
                                                                        if(this.connected) {
                                                                            CommandExecutor.sendAsync(BeatsCommand.AUTO_ANSWER_GET, () -> invokeAutoAnswerFlag(this));
                                                                            if(this.connected) {
                                                                                CommandExecutor.sendAsync(BeatsCommand.MICROPHONE_GET, () -> invokeMicrophoneMode(this));
                                                                                if(this.connected) {
                                                                                    CommandExecutor.sendAsync(BeatsCommand.IRK_GET, () -> invokeIrkUpdate(this));
                                                                                    if(this.connected) {
                                                                                        CommandExecutor.sendAsync(BeatsCommand.IN_EAR_DETECTION_GET, () -> invokeInEarDetection(this));
                                                                                        if(this.connected) {
                                                                                            // The reply comes from adapter.getCertificate
                                                                                            // through getCertificateBytesOf, and sendForResult's
                                                                                            // Object result is cast to byte[]. A reply of any
                                                                                            // other type would throw ClassCastException here.
                                                                                            byte[] buttonMode = (byte[]) CommandExecutor.sendForResult(BeatsCommand.BUTTON_MODE_GET, () -> getCertificateBytesOf(this));
                                                                                            if(buttonMode != null) {
                                                                                                // Two bytes hold the left then the right mode, and
                                                                                                // the cached pair is set to -1. Four bytes add the
                                                                                                // cached left, then the cached right. Example:
                                                                                                // {3, 1} gives buttonModeLeft 3 and
                                                                                                // buttonModeRight 1. Any other non-null length
                                                                                                // leaves all four fields as the new BeatsProperties
                                                                                                // holds them.
                                                                                                if(buttonMode.length == 2) {
                                                                                                    BeatsProperties info = this.deviceInfo;
                                                                                                    info.buttonModeRight = buttonMode[1];
                                                                                                    info.buttonModeLeft = buttonMode[0];
                                                                                                    info.cachedButtonModeRight = -1;
                                                                                                    info.cachedButtonModeLeft = -1;
                                                                                                }
                                                                                                else if(buttonMode.length == 4) {
                                                                                                    BeatsProperties info = this.deviceInfo;
                                                                                                    info.buttonModeRight = buttonMode[1];
                                                                                                    info.buttonModeLeft = buttonMode[0];
                                                                                                    info.cachedButtonModeRight = buttonMode[3];
                                                                                                    info.cachedButtonModeLeft = buttonMode[2];
                                                                                                }
                                                                                            }
                                                                                            else {
                                                                                                // A null reply marks all four button fields as -1. A
                                                                                                // non-null reply of an unexpected length leaves them
                                                                                                // untouched.
                                                                                                BeatsProperties info = this.deviceInfo;
                                                                                                info.buttonModeRight = -1;
                                                                                                info.buttonModeLeft = -1;
                                                                                                info.cachedButtonModeRight = -1;
                                                                                                info.cachedButtonModeLeft = -1;
                                                                                            }
                                                                                            if(this.connected) {
                                                                                                // The reply comes from adapter.getNonce. Only
                                                                                                // exactly 2 bytes are used, each passed to
                                                                                                // BudLocation.fromInt as a signed byte, so 0xFF
                                                                                                // arrives as -1. Every other reply, null included,
                                                                                                // stores fromInt(-1) for both locations.
                                                                                                byte[] budsLocation = (byte[]) CommandExecutor.sendForResult(BeatsCommand.BUDS_LOCATION_GET, () -> getNonceBytesOf(this));
                                                                                                if(budsLocation != null && budsLocation.length == 2) {
                                                                                                    BeatsProperties info = this.deviceInfo;
                                                                                                    info.budLocationPrimary = BudLocation.fromInt(budsLocation[0]);
                                                                                                    info.budLocationSecondary = BudLocation.fromInt(budsLocation[1]);
                                                                                                }
                                                                                                else {
                                                                                                    BeatsProperties info = this.deviceInfo;
                                                                                                    info.budLocationPrimary = BudLocation.fromInt(-1);
                                                                                                    info.budLocationSecondary = BudLocation.fromInt(-1);
                                                                                                }
                                                                                                if(this.connected) {
                                                                                                    CommandExecutor.sendAsync(BeatsCommand.LISTENING_MODE_ROTATION_GET, () -> invokeListeningModeRotationUpdate(this));
                                                                                                    if(this.connected) {
                                                                                                        CommandExecutor.sendAsync(BeatsCommand.ONE_BUD_ANC_GET, () -> invokeOneBudAnc(this));
                                                                                                        if(this.connected) {
                                                                                                            // A 2-byte reply is {default, current}, so {80, 50}
                                                                                                            // gives toneVolume 50 and defaultToneVolume 80. A
                                                                                                            // 1-byte reply sets only the current value and fills
                                                                                                            // the default with 80. A null reply zeroes both. Any
                                                                                                            // other length leaves both as the new
                                                                                                            // BeatsProperties holds them.
                                                                                                            byte[] toneVolume = (byte[]) CommandExecutor.sendForResult(BeatsCommand.TONE_VOLUME_GET, () -> getToneVolumeBytesOf(this));
                                                                                                            if(toneVolume != null) {
                                                                                                                if(toneVolume.length == 2) {
                                                                                                                    BeatsProperties info = this.deviceInfo;
                                                                                                                    info.toneVolume = toneVolume[1];
                                                                                                                    info.defaultToneVolume = toneVolume[0];
                                                                                                                }
                                                                                                                else if(toneVolume.length == 1) {
                                                                                                                    BeatsProperties info = this.deviceInfo;
                                                                                                                    info.toneVolume = toneVolume[0];
                                                                                                                    info.defaultToneVolume = 80;
                                                                                                                }
                                                                                                            }
                                                                                                            else {
                                                                                                                BeatsProperties info = this.deviceInfo;
                                                                                                                info.toneVolume = 0;
                                                                                                                info.defaultToneVolume = 0;
                                                                                                            }
                                                                                                            if(this.connected) {
                                                                                                                // This step and the V2 step below both write
                                                                                                                // endCallControl, through loadEndCallControl here
                                                                                                                // and from byte 0 of the V2 reply there.
                                                                                                                CommandExecutor.sendAsync(BeatsCommand.END_CALL_GET, () -> invokeEndCallControl(this));
                                                                                                                if(this.connected) {
                                                                                                                    // The reply comes from adapter.getRawConfig. Exactly
                                                                                                                    // 2 bytes set endCallControl from byte 0 and
                                                                                                                    // muteOption from byte 1. A non-null reply of
                                                                                                                    // another length changes nothing and schedules no
                                                                                                                    // retry.
                                                                                                                    byte[] endCallV2 = (byte[]) CommandExecutor.sendForResult(BeatsCommand.END_CALL_GET_V2, () -> getRawConfigBytesOf(this));
                                                                                                                    if(endCallV2 != null) {
                                                                                                                        if(endCallV2.length == 2) {
                                                                                                                            BeatsProperties info = this.deviceInfo;
                                                                                                                            info.endCallControl = endCallV2[0];
                                                                                                                            info.muteOption = endCallV2[1];
                                                                                                                        }
                                                                                                                    }
                                                                                                                    else {
                                                                                                                        // retry the V2 query later on a background thread
                                                                                                                        Handler handler = new Handler(Looper.getMainLooper());
                                                                                                                        // The delay is 3000 ms, posted to the main looper,
                                                                                                                        // and the posted lambda itself starts a new thread.
                                                                                                                        // queryEndCallControlV2 therefore never blocks the
                                                                                                                        // main thread. The retry happens only once, and
                                                                                                                        // unlike the first attempt it also tells the
                                                                                                                        // listener.
                                                                                                                        handler.postDelayed(() -> this.runAsync(() -> invokeEndCallControlV2Query(this)), 3000L);
                                                                                                                    }

                                                                                                                    if(this.connected) {
                                                                                                                        CommandExecutor.sendAsync(BeatsCommand.SHARING_MODE_GET, () -> invokeSharingMode(this));
                                                                                                                        if(this.connected) {
                                                                                                                            CommandExecutor.sendAsync(BeatsCommand.ACTIVE_SOURCE_GET, () -> invokeActiveSourceUpdate(this));
                                                                                                                            if(this.connected) {
                                                                                                                                // These three steps are sent back to back without
                                                                                                                                // the usual connected check between them.
                                                                                                                                CommandExecutor.sendAsync(BeatsCommand.IN_CASE_TONES_GET, () -> invokeInCaseTones(this));
                                                                                                                                CommandExecutor.sendAsync(BeatsCommand.IN_CASE_TONE_VOLUME_GET, () -> invokeInCaseToneVolume(this));
                                                                                                                                CommandExecutor.sendAsync(BeatsCommand.CHARGE_OUT_GET, () -> invokeChargeStateUpdate(this));
                                                                                                                                if(this.connected) {
                                                                                                                                    CommandExecutor.sendAsync(BeatsCommand.HRS_GET, () -> invokeHeartRateSensorUpdate(this));
                                                                                                                                    if(this.connected) {
                                                                                                                                        // wearDetected is set when the features contain
                                                                                                                                        // "UNTETHERED". Those devices are queried with
                                                                                                                                        // INFO_GET instead of a battery command.
                                                                                                                                        if(this.deviceInfo.wearDetected) {
                                                                                                                                            // Untethered devices get their battery and status
                                                                                                                                            // data through INFO_GET, which loadInfo parses,
                                                                                                                                            // rather than through the single battery byte.
                                                                                                                                            CommandExecutor.sendAsync(BeatsCommand.INFO_GET, () -> invokeInfoRefresh(this));
                                                                                                                                        }
                                                                                                                                        else {
                                                                                                                                            // BATT_INFO_V2 in the feature list picks
                                                                                                                                            // BATTERY_V2_GET and makes loadBatteryState read
                                                                                                                                            // adapter.getMode. Without it, BATTERY_GET is sent
                                                                                                                                            // and adapter.getStatusByte is read.
                                                                                                                                            boolean batteryV2 = Arrays.asList(this.features).contains("BATT_INFO_V2");
                                                                                                                                            BeatsCommand batteryCommand = batteryV2 ? BeatsCommand.BATTERY_V2_GET : BeatsCommand.BATTERY_GET;
                                                                                                                                            CommandExecutor.sendAsync(batteryCommand, () -> invokeBatteryState(this, batteryV2));
                                                                                                                                        }

                                                                                                                                        CommandExecutor.sendAsync(BeatsCommand.EAR_CUSHION_INFO_GET, () -> invokeEarCushionInfo(this));
                                                                                                                                        // The only way to return true. Every step ran and
                                                                                                                                        // the link was still up at this final check.
                                                                                                                                        boolean stillConnected = this.connected;
                                                                                                                                        if(stillConnected) {
                                                                                                                                            return stillConnected;
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any connected check in the chain found the link down.
        return false;
    }

    @Override
    public final void requestLog(int value, byte[] data, LogCallback callback) {
        // Whatever adapter.getSlice returns, null included, is passed to callback.onResult on a
        // new thread.
        this.runAsync(() -> callback.onResult(this.adapter.getSlice(value, data)));
    }

    @Override
    public final void setSharingName(int key, Completion callback) {
        // Runs applyHeartRateSensor, so adapter.isSupported(key) decides between onSuccess and
        // onFailure.
        this.runAsync(() -> invokeHeartRateSensor(this, key, callback));
    }

    @Override
    public final void requestForceTransfer() {
        this.runAsync(() -> this.adapter.requestForceTransfer());
    }

    @Override
    public final void requestTransfer() {
        this.runAsync(() -> this.adapter.requestTransfer());
    }

    @Override
    public final void retrieveInfoGet() {
        // Parses INFO into deviceInfo through refreshInfoGet. Nothing here notifies the listener,
        // and deviceInfo must already be set.
        CommandExecutor.sendAsync(BeatsCommand.INFO_GET, () -> invokeRetrieveInfo(this));
    }

    @Override
    public final void setAncMode(int value, Completion callback) {
        // Uses the boolean from adapter.setListeningMode. The setListeningMode method of this
        // class makes the same adapter call but drops the result.
        this.runAsync(() -> { if (this.adapter.setListeningMode(value)) callback.onSuccess(); else callback.onFailure(); });
    }

    @Override
    public final void sendChallenge(byte[] first, byte[] second) {
        // Same task type that onSharingModeRoleChanged uses with selector 1 and two address
        // strings. Here selector 2 carries the two challenge arrays instead.
        TaskRunnable task = new TaskRunnable(2);
        task.first = this;
        task.second = first;
        task.third = second;
        VarHandle.storeStoreFence();
        this.runAsync(task);
    }

    @Override
    public final void setAutoAnswer(boolean enabled, Completion callback) {
        this.runAsync(() -> { if (this.adapter.applyOption(enabled)) callback.onSuccess(); else callback.onFailure(); });
    }

    @Override
    public final void setAutoPlay(boolean enabled, Completion callback) {
        this.runAsync(() -> { if (this.adapter.setAutoPlay(enabled)) callback.onSuccess(); else callback.onFailure(); });
    }

    @Override
    public final void setButtonMode(int first, int second, Completion callback) {
        // The CompletionRunnable carries both mode values and the callback unchanged. No range or
        // null check is made here.
        CompletionRunnable task = new CompletionRunnable();
        task.client = this;
        task.first = first;
        task.second = second;
        task.listener = callback;
        VarHandle.storeStoreFence();
        this.runAsync(task);
    }

    @Override
    public final void setCueSounds(boolean enabled, Completion callback) {
        this.runAsync(() -> { if (this.adapter.setCueSounds(enabled)) callback.onSuccess(); else callback.onFailure(); });
    }

    @Override
    public final void setDiscoveryMode(boolean enabled, Completion callback) {
        this.runAsync(() -> { if (this.adapter.setCaseOpen(enabled)) callback.onSuccess(); else callback.onFailure(); });
    }

    @Override
    public final void setInCaseTones(boolean enabled, Completion callback) {
        // Runs applyInCaseTones, which reports the boolean from adapter.setLocked.
        this.runAsync(() -> invokeInCaseTonesSet(this, enabled, callback));
    }

    @Override
    public final void setInEarDetection(boolean enabled, Completion callback) {
        this.runAsync(() -> { if (this.adapter.setEnabled(enabled)) callback.onSuccess(); else callback.onFailure(); });
    }

    @Override
    public final void setListeningMode(int mode) {
        // Fire and forget: the adapter's result is thrown away and no callback exists.
        this.runAsync(() -> this.adapter.setListeningMode(mode));
    }

    @Override
    public final void setMicrophoneMode(int mode, Completion callback) {
        this.runAsync(() -> { if (this.adapter.isEnabledFor(mode)) callback.onSuccess(); else callback.onFailure(); });
    }

    @Override
    public final void setOneBudAnc(boolean enabled, Completion callback) {
        this.runAsync(() -> { if (this.adapter.setAutoMode(enabled)) callback.onSuccess(); else callback.onFailure(); });
    }

    @Override
    public final void setPartnerMode(TwsMode mode, Completion callback) {
        // Unlike setPartnerModeAddress, this checks neither the callback nor the mode before
        // queueing the StateTask.
        StateTask task = new StateTask();
        task.client = this;
        task.mode = mode;
        task.completion = callback;
        VarHandle.storeStoreFence();
        this.runAsync(task);
    }

    @Override
    public final void setSecondaryVolume(int volume, Completion callback) {
        this.runAsync(() -> { if (this.adapter.setSecondaryVolume(volume)) callback.onSuccess(); else callback.onFailure(); });
    }

    @Override
    public final void setVolume(int volume, Completion callback) {
        this.runAsync(() -> { if (this.adapter.hasFeature(volume)) callback.onSuccess(); else callback.onFailure(); });
    }

    @Override
    public final void startScanPeers(Completion callback) {
        // The two scan calls reject a null callback with a log line and no task. startSealSetup,
        // below, does not check.
        if(callback == null) {
            this.listener.logError(this.tag, "callback cannot be null");
            return;
        }
        // startScanPeers, stopScanPeers and startSealSetup share ConnectionCheckRunnable and
        // differ only in the selector: 0, 1 and 2.
        ConnectionCheckRunnable task = new ConnectionCheckRunnable(0);
        task.client = this;
        task.callback = callback;
        VarHandle.storeStoreFence();
        this.runAsync(task);
    }

    @Override
    public final void startSealSetup(Completion callback) {
        ConnectionCheckRunnable task = new ConnectionCheckRunnable(2);
        task.client = this;
        task.callback = callback;
        VarHandle.storeStoreFence();
        this.runAsync(task);
    }

    @Override
    public final void stopScanPeers(Completion callback) {
        if(callback == null) {
            this.listener.logError(this.tag, "callback cannot be null");
            return;
        }
        ConnectionCheckRunnable task = new ConnectionCheckRunnable(1);
        task.client = this;
        task.callback = callback;
        VarHandle.storeStoreFence();
        this.runAsync(task);
    }

    @Override
    public final void stopTransfer() {
        this.runAsync(() -> this.adapter.stopTransfer());
    }

    @Override
    public final int readSessionId() {
        // Read synchronously from adapter.getSeed, the same source loadSeed copies into
        // deviceInfo.seed.
        return this.adapter.getSeed();
    }

    @Override
    public final void refreshInfo() {
        // Repeats the property read without the ping and without the adapter.reset that
        // handlePingResult performs. The listener hears onDeviceProperties only when initialize
        // returns true.
        this.runAsync(() -> { if (this.initialize()) this.listener.onDeviceProperties(this.deviceInfo); });
    }

    @Override
    public final void sync() {
        this.onDeviceReady();
    }

    /**
     * The second bud counts as connected when the last INFO reply holds its battery record; noise
     * cancelling is listening mode 1.
     */
    @Override
    public final void requestStatus(int status, Completion callback) {
        this.runAsync(() -> {
            // The BeatsInfo is read on the worker thread at call time, so the answer reflects the
            // latest INFO parse that reached deviceInfo.
            BeatsInfo info = this.deviceInfo == null ? null : this.deviceInfo.info;
            boolean result;
            // Status 0 asks whether the link is up and 1 asks about the second battery. Every
            // other value, such as 2, -1 or 99, falls to the default and checks whether listening
            // mode equals 1.
            switch (status) {
                case 0: result = this.isConnected(); break;
                case 1: result = info != null && info.batteries[1] != null && info.batteries[1].id != BatteryId.NONE; break;
                default: result = this.adapter.getListeningMode() == 1;
            }
            if (result) callback.onSuccess(); else callback.onFailure();
        });
    }

    @Override
    public final void requestFeature() {
        // Reloading features also recomputes wearDetected and passes the new names to the adapter
        // through loadFeatures.
        CommandExecutor.sendAsync(BeatsCommand.FEATURES_GET, () -> invokeFeatures(this));
    }

    @Override
    public final void reset() {
        this.runAsync(() -> this.adapter.reset());
    }

    @Override
    public final void setEndCallControl(int mode, Completion callback) {
        this.runAsync(() -> { if (this.adapter.setEndCallControl(mode)) callback.onSuccess(); else callback.onFailure(); });
    }

    @Override
    public final BeatsProperties getDeviceInfo() {
        return this.deviceInfo;
    }

    @Override
    public final void setSealTest(Completion callback) {
        // The same task type as the battery event path, which uses selector 11. Selector 12 here
        // carries the callback as the argument.
        DispatchRunnable task = new DispatchRunnable(12);
        task.target = this;
        task.argument = callback;
        VarHandle.storeStoreFence();
        this.runAsync(task);
    }

    public final void handlePingResult() {
        // The cast and unboxing require sendForResult to return a non-null Boolean. Anything else
        // throws on this worker thread before the listener hears anything.
        boolean pingOk = (Boolean) CommandExecutor.sendForResult(BeatsCommand.PING, () -> invokePing(this));
        BeatsListener listener = this.listener;
        // A good ping leads to the full read, with properties reported only when every step
        // succeeded. A failed ping calls dropConnection instead.
        if(pingOk) {
            if(this.initialize()) {
                listener.onDeviceProperties(this.deviceInfo);
            }
        }
        else {
            listener.dropConnection();
        }

        // Runs after both branches, so the adapter is reset even when the read succeeded.
        this.adapter.reset();
    }

    @Override
    public final void sendCommand(String command, Completion callback) {
        // The command string is passed to adapter.setName, and its boolean chooses the callback.
        this.runAsync(() -> { if (this.adapter.setName(command)) callback.onSuccess(); else callback.onFailure(); });
    }

    @Override
    public final void setVolumeLevel(int level, Completion callback) {
        this.runAsync(() -> { if (this.adapter.hasOption(level)) callback.onSuccess(); else callback.onFailure(); });
    }

    @Override
    public final void setInCaseToneVolume(int volume, Completion callback) {
        // Simply delegates, so both entry points end in applyInCaseToneVolume and
        // adapter.supportsCommand.
        setTransferValue(volume, callback);
    }

    @Override
    public final void setTransferValue(int key, Completion callback) {
        this.runAsync(() -> invokeInCaseToneVolumeSet(this, key, callback));
    }

    @Override
    public final void setBalance(int balance, Completion callback) {
        this.runAsync(() -> { if (this.adapter.hasCapability(balance)) callback.onSuccess(); else callback.onFailure(); });
    }

    @Override
    public final void setMacAddress(byte[] address, Completion callback) {
        // Stricter than setPartnerModeAddress: null is rejected here too, and only exactly 6 bytes
        // pass. On rejection only a log line is written and the callback is never called.
        if(address != null && address.length == 6) {
            this.runAsync(() -> { if (this.adapter.matchesPayload(address)) callback.onSuccess(); else callback.onFailure(); });
            return;
        }
        this.listener.logError(this.tag, "invalid macAddress");
    }

    /**
     * Each small load method like this copies one adapter reading into its deviceInfo field and is
     * run from an initialize step. deviceInfo must be non-null, so calling one before initialize
     * throws NullPointerException.
     */
    private void loadUbid() {
        this.deviceInfo.ubid = this.adapter.getUbid();
    }

    private void loadAutoPlay() {
        this.deviceInfo.autoPlay = this.adapter.getAutoPlay();
    }

    private void loadIrk() {
        BeatsProperties info = this.deviceInfo;
        byte[] data = this.adapter.getPairingKey();
        String tag = info.TAG;
        BeatsListener listener = info.connectionState;
        if(data != null) {
            try {
                // Bytes 2 and 3 hold the length, low byte first. {_, _, 0x10, 0x00, ...} gives 16.
                // data[2] is sign-extended, so a low byte of 0x80 or more yields a negative length
                // and is rejected. A reply shorter than 4 bytes throws and is logged by the catch
                // below.
                int length = data[2] | data[3] << 8;
                if(length != 16) {
                    listener.logError(tag, "wrong IRK length " + length);
                    return;
                }

                info.irk = new byte[length];
                // Copies bytes 4 through 19 of the reply. The reply must therefore be at least 20
                // bytes long, or arraycopy throws and the catch logs the error.
                System.arraycopy(data, 4, info.irk, 0, length);
                byte[] irk = info.irk;
                // reverse the byte order in place
                for(int low = 0; true; ++low) {
                    --length;
                    if(length <= low) {
                        break;
                    }
                    else {
                        byte swap = irk[length];
                        irk[length] = irk[low];
                        irk[low] = swap;
                    }
                }
            }

            catch(Exception e) {
                listener.logError(tag, e.getMessage());
            }
        }
    }

    private void notifyChargeStateChanged(int chargeState, int partnerChargeState) {
        // Called directly on the current thread. Its bridge is reached from code that already runs
        // on a worker thread.
        this.listener.onChargeStateChanged(chargeState, partnerChargeState);
    }

    private void notifySharingModeBatteryChanged(BatteryInfoSharingMode info) {
        this.listener.onBatteryInfoSharingModeChanged(info);
    }

    private void notifySharingModeNameChanged(int index, String name) {
        this.listener.onSharingStatus(index, name);
    }

    private void loadEarCushionInfo() {
        // The ear cushion data is whatever adapter.getModes returns, stored without checks.
        deviceInfo.earCushionInfo = this.adapter.getModes();
    }

    private void queryEndCallControlV2() {
        // Reads adapter.getRawConfig, the same source as the first END_CALL_GET_V2 attempt. Only
        // an exact 2-byte reply updates the cache, and it is also passed to the listener. A null
        // or other-length reply ends the retry silently.
        byte[] result = (byte[]) CommandExecutor.sendForResult(BeatsCommand.END_CALL_GET_V2, () -> getRawConfigBytesCopyOf(this));
        if(result != null && result.length == 2) {
            BeatsProperties info = this.deviceInfo;
            info.endCallControl = result[0];
            info.muteOption = result[1];
            this.listener.onEndCallControlChanged(result[0], result[1]);
        }
    }

    private void notifyMuteChanged() {
        this.listener.onMuteStateChanged();
    }

    private byte[] getToneVolumeBytes() {
        return this.adapter.getToneVolume();
    }

    private byte[] getRawConfigBytesCopy() {
        return this.adapter.getRawConfig();
    }

    private Boolean pingDevice() {
        // adapter.isCharging serves as the ping answer. handlePingResult treats false as a failed
        // ping and drops the connection.
        return this.adapter.isCharging();
    }

    private void applyHeartRateSensor(int value, Completion callback) {
        // These apply methods already run on a worker thread, so they call the callback directly.
        // A false adapter result gives onFailure and skips onSuccess.
        if(!this.adapter.isSupported(value)) {
            callback.onFailure();
            return;
        }
        callback.onSuccess();
    }

    private void onAuthenticateSuccess(boolean flag, int value) {
        // Event methods like this forward to the listener on a new thread, not on the thread that
        // delivered the event.
        this.runAsync(() -> this.listener.onAuthenticated(flag, value));
    }

    private void loadListeningModeRotation() {
        this.deviceInfo.listeningModeRotation = this.adapter.getListeningModeRotation();
    }

    private void onHeartRateSensorChanged(int value) {
        this.listener.onHrsStateChanged(value);
    }

    private void onUpdateFailed() {
        this.runAsync(() -> this.listener.onFirmwareUpdateFailed());
    }

    private void onSharingModeChannelChanged(byte[] data) {
        // Bytes longer than 2 are required because notifySharingModeChannelChanged reads indexes 1
        // and 2. Byte 0 is ignored. The catch covers only starting the thread: exceptions thrown
        // inside the listener call happen on the new thread and are not logged here.
        if(data != null && data.length > 2) {
            try {
                this.runAsync(() -> invokeSharingModeChannelChanged(this, data));
            }
            catch(Exception e) {
                String tag = this.tag;
                String message = e.getMessage();
                this.listener.logError(tag, message);
            }
        }
    }

    private void loadProductId() {
        this.deviceInfo.productId = this.adapter.getProductId();
    }

    private void loadInEarDetection() {
        this.deviceInfo.inEarDetection = this.adapter.getInEarDetection();
    }

    private void onBudsLocationNotify(int primary, int secondary) {
        try {
            // BudLocation.fromInt runs inside the new thread, so any exception it throws is
            // outside this try block.
            this.runAsync(() -> this.listener.onBudLocationChanged(BudLocation.fromInt(primary), BudLocation.fromInt(secondary)));
        }
        catch(Exception e) {
            String tag = this.tag;
            String message = e.getMessage();
            this.listener.logError(tag, message);
        }
    }

    private void onEarCushionInfoNotify(boolean firstFlag, int firstValue, boolean secondFlag, int secondValue) {
        this.runAsync(() -> this.listener.onAccessoryStatus(firstFlag, firstValue, secondFlag, secondValue));
    }

    private void loadFeatures() {
        // The listener decides the feature names from the current deviceInfo. The chained
        // assignment stores them in the field and the local at once.
        String[] loaded = this.features = this.listener.getFeatureNames(this.deviceInfo);
        // Containing "UNTETHERED" sets wearDetected. That sends initialize down the INFO_GET path
        // instead of a battery command.
        this.deviceInfo.wearDetected = Arrays.asList(loaded).contains("UNTETHERED");
        this.adapter.setDeviceNames(this.features);
    }

    private void loadSerialNumber() {
        this.deviceInfo.serialNumber = this.adapter.getSerialNumber();
    }

    private void onSharingModeBatteryChanged(byte[] data) {
        BatteryInfoSharingMode info;
        // Exactly 11 bytes. Byte 0 is skipped, bytes 1 to 5 hold the first battery and bytes 6 to
        // 10 the second, each as id, type, level, state and status. Levels keep their sign, so
        // 0x50 gives 80 and 0xC8 gives -56.
        if(data != null && data.length == 11) {
            info = new BatteryInfoSharingMode();
            BatteryInfo primary = info.first = new BatteryInfo();
            info.second = new BatteryInfo();
            primary.id = BatteryId.fromInt(data[1]);
            info.first.type = BatteryType.fromInt(data[2]);
            BatteryInfo first = info.first;
            first.level = data[3];
            first.state = BatteryState.fromInt(data[4]);
            info.first.status = BatteryStatus.fromInt(data[5]);
            info.second.id = BatteryId.fromInt(data[6]);
            info.second.type = BatteryType.fromInt(data[7]);
            BatteryInfo second = info.second;
            second.level = data[8];
            second.state = BatteryState.fromInt(data[9]);
            info.second.status = BatteryStatus.fromInt(data[10]);
        }
        else {
            // A reply of the wrong length is not dropped. The task is still queued with info set
            // to null.
            info = null;
        }
        try {
            DispatchRunnable task = new DispatchRunnable(11);
            task.target = this;
            task.argument = info;
            VarHandle.storeStoreFence();
            this.runAsync(task);
        }
        catch(Exception e) {
            String tag = this.tag;
            String message = e.getMessage();
            this.listener.logError(tag, message);
        }
    }

    private void onLogAvailable(byte[] data, int offset, int length, boolean flush) {
        // The buffer goes to the task by reference together with the offset and length window. It
        // is read later on another thread, not copied here.
        LogDeliveryTask task = new LogDeliveryTask();
        task.client = this;
        task.data = data;
        task.offset = offset;
        task.length = length;
        task.flush = flush;
        VarHandle.storeStoreFence();
        this.runAsync(task);
    }

    private void onSecondarySourceDeviceFound(byte[] address, byte[] nameBytes, boolean flag) {
        // Decoded with the platform default charset. A null name array becomes a null name and
        // does not stop the event.
        String name = nameBytes != null ? new String(nameBytes) : null;
        this.runAsync(() -> this.listener.onSourceDeviceChanged(address, name, flag));
    }

    private void loadAutoAnswer() {
        this.deviceInfo.autoAnswer = this.adapter.getAutoAnswer();
    }

    private void onChangedBatteryLevel(boolean flag, int value) {
        this.runAsync(() -> this.listener.onBatteryLevelChanged(flag, value));
    }

    private void loadColor() {
        this.deviceInfo.color = this.adapter.getVersionCode();
    }

    private void onSharingModeRoleChanged(byte[] data) {
        // Needs at least 13 bytes. Byte 0 is skipped and each 6-byte address is printed from its
        // last byte to its first. Bytes 1 to 6 of 01 02 03 04 05 06 give "06:05:04:03:02:01". %02X
        // prints a negative byte as its unsigned value, so -1 appears as FF.
        if(data != null && data.length >= 13) {
            // two MAC addresses, each stored with its bytes in reverse order
            String first = String.format("%02X:%02X:%02X:%02X:%02X:%02X", Byte.valueOf(data[6]), Byte.valueOf(data[5]),
                    Byte.valueOf(data[4]), Byte.valueOf(data[3]), Byte.valueOf(data[2]), Byte.valueOf(data[1]));
            String second = String.format("%02X:%02X:%02X:%02X:%02X:%02X", Byte.valueOf(data[12]), Byte.valueOf(data[11]),
                    Byte.valueOf(data[10]), Byte.valueOf(data[9]), Byte.valueOf(data[8]), Byte.valueOf(data[7]));
            try {
                TaskRunnable task = new TaskRunnable(1);
                task.first = this;
                task.second = first;
                task.third = second;
                VarHandle.storeStoreFence();
                this.runAsync(task);
            }
            catch(Exception e) {
                String tag = this.tag;
                String message = e.getMessage();
                this.listener.logError(tag, message);
            }
        }
    }

    private void loadFirmwareVersion() {
        BeatsProperties info = this.deviceInfo;
        String firmwareVersion = this.adapter.getFirmwareVersion();
        if(firmwareVersion != null) {
            // Splits on single spaces: the first token is the firmware version and the second, if
            // present, the pending version. "A B C" gives "A" and "B" and drops "C". A null reply
            // leaves both fields unchanged.
            String[] parts = firmwareVersion.split(" ");
            info.firmwareVersion = parts[0];
            if(parts.length > 1) {
                info.pendingVersion = parts[1];
            }
        }
    }

    private void onDiscoverableMode(boolean enabled) {
        this.runAsync(() -> this.listener.onDiscoverableChanged(enabled));
    }

    private void loadMicrophoneMode() {
        this.deviceInfo.microphoneMode = this.adapter.getMicrophoneMode();
    }

    private void onActiveSourceChanged(int value) {
        try {
            this.runAsync(() -> this.listener.onActiveSharingSourceChanged(value));
        }
        catch(Exception e) {
            String tag = this.tag;
            String message = e.getMessage();
            this.listener.logError(tag, message);
        }
    }

    private void applyStopSealSetup(Completion callback) {
        // The result comes from adapter.isActive, and the callback must be non-null.
        if(!this.adapter.isActive()) {
            callback.onFailure();
            return;
        }
        callback.onSuccess();
    }

    private void onChangedListeningMode(int value) {
        this.runAsync(() -> this.listener.onListeningModeChanged(value));
    }

    private void onTransferResumed() {
        this.runAsync(() -> this.listener.onFirmwareTransferStarted());
    }

    private void onChangedVolume(int value) {
        this.runAsync(() -> this.listener.onVolumeChanged(value));
    }

    private void loadListeningMode() {
        this.deviceInfo.listeningMode = this.adapter.getListeningMode();
    }

    private void onChangedSecondaryBatteryLevel(boolean flag, int value) {
        this.runAsync(() -> this.listener.onSecondaryBatteryLevelChanged(flag, value));
    }

    private void loadCapabilities() {
        this.deviceInfo.mCapabilities = this.adapter.getSupportedModes();
    }

    private void onSharingModeChanged(byte[] data) {
        try {
            // The same two-byte reading as getSharingMode, but queued: the first byte is unsigned
            // and the second keeps its sign. Shorter or null data queues nothing.
            if(data != null && data.length >= 2) {
                this.runAsync(() -> invokeSharingModeChanged(this, data));
            }
        }
        catch(Exception e) {
            String tag = this.tag;
            String message = e.getMessage();
            this.listener.logError(tag, message);
        }
    }

    private void onUpdateCompleted() {
        this.runAsync(() -> this.listener.onFirmwareTransferCompleted());
    }

    private void sendBytesOverGatt(byte[] data) {
        try {
            // Selector 0 here and 1 in sendGattBytes are the only difference between the two
            // byte-sending paths.
            BeatsCommandTask task = new BeatsCommandTask(0);
            task.client = this;
            task.payload = data;
            VarHandle.storeStoreFence();
            this.runAsync(task);
        }
        catch(Exception e) {
            String tag = this.tag;
            String message = e.getMessage();
            this.listener.logError(tag, message);
        }
    }

    private void notifySharingModeRoleChanged(String first, String second) {
        this.listener.onSharingRoleChanged(first, second);
    }

    private void onUpdateStopped() {
        this.runAsync(() -> this.listener.onFirmwareTransferAborted());
    }

    private void loadSeed() {
        deviceInfo.seed = this.adapter.getSeed();
    }

    private void loadDevFused() {
        this.deviceInfo.devFused = this.adapter.getProtocolVersion();
    }

    private void onPartnerFound(int modeIndex, byte[] address, byte[] nameBytes, int code, boolean flag, int level) {
        // This lookup runs before anything is queued. A modeIndex outside 0 to 3 throws
        // ArrayIndexOutOfBoundsException on the calling thread and no task is sent.
        TwsMode mode = TwsMode.values()[modeIndex];
        String name = nameBytes != null ? new String(nameBytes) : null;

        // code is stored as value and level as extra. The name is decoded with the default charset
        // and may be null.
        DispatchTask task = new DispatchTask();
        task.client = this;
        task.mode = mode;
        task.data = address;
        task.name = name;
        task.value = code;
        task.flag = flag;
        task.extra = level;
        VarHandle.storeStoreFence();
        this.runAsync(task);
    }

    private void onNotAuthenticated() {
        this.runAsync(() -> this.listener.onAuthenticationRequired());
    }

    private void onReceiveCertificateData(byte[] data) {
        try {
            this.runAsync(() -> invokeCertificateData(this, data));
        }
        catch(Exception e) {
            String tag = this.tag;
            String message = e.getMessage();
            this.listener.logError(tag, message);
        }
    }

    private void onSealTestResult(float first, float second, float third, float fourth) {
        try {
            this.runAsync(() -> this.listener.onSealTestResult(first, second, third, fourth));
        }
        catch(Exception e) {
            String tag = this.tag;
            String message = e.getMessage();
            this.listener.logError(tag, message);
        }
    }

    private void onUpdateStalled() {
        this.runAsync(() -> this.listener.onFirmwareTransferPaused());
    }

    private void applyInCaseTones(boolean enabled, Completion callback) {
        if(!this.adapter.setLocked(enabled)) {
            callback.onFailure();
            return;
        }
        callback.onSuccess();
    }

    private void onChangedSecondaryVolume(int value) {
        this.runAsync(() -> this.listener.onSecondaryVolumeChanged(value));
    }

    private void loadInfo() {
        // Parses adapter.getInfo together with the adapter's isConnected flag. refreshInfoGet does
        // exactly the same and is reached from retrieveInfoGet.
        this.deviceInfo.parseInfo(this.adapter.getInfo(), this.adapter.isConnected());
    }

    private void onProgressChanged(int value) {
        this.runAsync(() -> this.listener.onFirmwareTransferProgress(value));
    }

    /**
     * A null reply is skipped. An exception from SecurityData is logged and leaves
     * identification unchanged.
     */
    private void loadIdentification() {
        BeatsProperties info = this.deviceInfo;
        byte[] identification = this.adapter.getIdentification();
        if(identification != null) {
            try {
                info.identification = new SecurityData(identification);
            }
            catch(Exception e) {
                info.connectionState.logError(info.TAG, e.getMessage());
            }
        }
    }

    private void onReadyToTransferUarp() {
        this.runAsync(() -> invokeReadyToTransferUarp(this));
    }

    private byte[] getCertificateBytes() {
        return this.adapter.getCertificate();
    }

    private void loadName(byte[] nameBytes) {
        // A null or empty array gives an empty name. Otherwise NUL characters are removed
        // everywhere, not only at the end, so "Na\0me\0\0" becomes "Name".
        String name = (nameBytes != null && nameBytes.length > 0) ? new String(nameBytes) : "";
        this.deviceInfo.name = name.replace("\0", "");
    }

    private void onReceiveGAPAChallengeData(byte[] data, byte value) {
        try {
            this.runAsync(() -> invokeGapaChallengeData(this, data, value));
        }
        catch(Exception e) {
            String tag = this.tag;
            String message = e.getMessage();
            this.listener.logError(tag, message);
        }
    }

    private void notifyGapaChallengeData(byte[] data, byte value) {
        this.listener.onGapaChallengeResponse(data, value);
    }

    private void loadInCaseToneVolume() {
        byte[] volume = this.adapter.getInCaseToneVolume();
        // Only an exact 2-byte reply is used: byte 0 becomes ancLevel and byte 1 ancMode. Any
        // other reply leaves both fields as they were.
        if(volume != null && volume.length == 2) {
            BeatsProperties info = this.deviceInfo;
            info.ancMode = volume[1];
            info.ancLevel = volume[0];
        }
    }

    private void applyEndCallControlV2(int first, int second, Completion callback) {
        if(!this.adapter.setEndCallControlV2(first, second)) {
            callback.onFailure();
            return;
        }
        callback.onSuccess();
    }

    private void loadChargeState() {
        byte[] chargeState = this.adapter.getChargeState();
        // More than 2 bytes required. Byte 0 is skipped, so {x, 1, 2} gives chargeState 1 and
        // partnerChargeState 2. A null or short reply resets both to 0.
        if(chargeState != null && chargeState.length > 2) {
            BeatsProperties info = this.deviceInfo;
            info.chargeState = chargeState[1];
            info.partnerChargeState = chargeState[2];
            return;
        }

        BeatsProperties info = this.deviceInfo;
        info.chargeState = 0;
        info.partnerChargeState = 0;
    }

    private void applyInCaseToneVolume(int volume, Completion callback) {
        // adapter.supportsCommand(volume) decides the result for both in-case tone volume entry
        // points.
        if(!this.adapter.supportsCommand(volume)) {
            callback.onFailure();
            return;
        }
        callback.onSuccess();
    }

    private void loadSerialNumberRight() {
        deviceInfo.serialNumberRight = this.adapter.getSerialNumberRight();
    }

    private void onMuteChanged() {
        this.runAsync(() -> invokeMuteChanged(this));
    }

    private void loadSerialNumberLeft() {
        deviceInfo.serialNumberLeft = this.adapter.getSerialNumberLeft();
    }

    private void loadInCaseTones() {
        this.deviceInfo.inCaseTones = this.adapter.getInCaseTones();
    }

    private void loadOneBudAncValue() {
        // oneBudAnc takes the adapter's isReady value.
        this.deviceInfo.oneBudAnc = this.adapter.isReady();
    }

    private void loadEndCallControl() {
        deviceInfo.endCallControl = this.adapter.getEndCallControl();
    }

    private void onPeerFound(byte[] data, byte[] nameBytes, int value) {
        // Decoded with the default charset. A null name array yields null rather than an empty
        // string.
        String name = nameBytes != null ? new String(nameBytes) : null;

        this.runAsync(() -> this.listener.onPeerFound(data, name, value));
    }

    private void loadBatteryState(boolean useMode) {
        byte state;
        if(useMode) {
            state = this.adapter.getMode();
        }
        else {
            state = this.adapter.getStatusByte();
        }

        // top bit: charging flag, lower seven bits: level
        if(state != 0) {
            BeatsProperties info = this.deviceInfo;
            info.batteryCharging = (state & 0x80) > 0;
            info.batteryLevel = state & 0x7F;
        }
    }

    private byte[] getNonceBytes() {
        return this.adapter.getNonce();
    }

    private void onSharingModeNameChanged(byte[] data) {
        if(data != null && data.length > 2) {
            // Byte 1 is the index and keeps its sign, so 0x90 arrives as -112. The name comes from
            // byte 2 to the end with the default charset: {x, 2, 'A', 'B'} gives index 2 and "AB".
            byte index = data[1];
            String name = new String(data, 2, data.length - 2);
            try {
                this.runAsync(() -> invokeSharingModeNameChangedValues(this, index, name));
            }
            catch(Exception e) {
                String tag = this.tag;
                String message = e.getMessage();
                this.listener.logError(tag, message);
            }
        }
    }

    private void refreshInfoGet() {
        this.deviceInfo.parseInfo(this.adapter.getInfo(), this.adapter.isConnected());
    }

    private byte[] getRawConfigBytes() {
        return this.adapter.getRawConfig();
    }

    private void loadActiveSource() {
        this.deviceInfo.activeSource = this.adapter.getActiveSource();
    }

    private void loadSharingMode() {
        byte[] sharingMode = this.adapter.getSharingMode();
        // Byte 1 holds the mode when the reply has at least 2 bytes. A null or shorter reply
        // stores the fallback value 5.
        if(sharingMode != null && sharingMode.length > 1) {
            this.deviceInfo.sharingMode = sharingMode[1];
            return;
        }

        this.deviceInfo.sharingMode = 5;
    }

    private void loadFirmwareVersionFriendly() {
        BeatsProperties info = this.deviceInfo;
        String firmwareVersionFriendly = this.adapter.getFirmwareVersionFriendly();
        if(firmwareVersionFriendly == null) {
            return;
        }
        // hardwareRevision takes the friendly version string, and a null reply leaves it
        // unchanged.
        info.hardwareRevision = firmwareVersionFriendly;
    }

    private void onChargeStateChanged(byte[] data) {
        // Same layout as loadChargeState: bytes 1 and 2 are the two charge states and byte 0 is
        // ignored. Data of 2 bytes or fewer is dropped without any notice.
        if(data != null && data.length > 2) {
            byte chargeState = data[1];
            byte partnerChargeState = data[2];
            try {
                this.runAsync(() -> invokeChargeStateChanged(this, chargeState, partnerChargeState));
            }
            catch(Exception e) {
                String tag = this.tag;
                String message = e.getMessage();
                this.listener.logError(tag, message);
            }
        }
    }

    private void onReadyToTransfer() {
        this.runAsync(() -> this.listener.onReadyToTransfer());
    }

    private void runAsync(Runnable runnable) {
        // Each call starts a new thread with no pool and no queue. Two calls can therefore run in
        // either order or at the same time, and nothing orders the writes several tasks make to
        // deviceInfo.
        new Thread(runnable).start();
    }

    private void loadHeartRateSensor() {
        this.deviceInfo.hrsState = this.adapter.getHeartRateSensor();
    }

    private void notifyReadyToTransferUarp() {
        this.listener.onReadyToTransfer();
    }

    private void notifyCertificateData(byte[] data) {
        this.listener.onGapaCertificateReceived(data);
    }

    private void notifySharingModeChanged(byte[] data) {
        // Relies on onSharingModeChanged having checked for at least 2 bytes. Calling it with
        // fewer throws ArrayIndexOutOfBoundsException.
        int mode = Byte.toUnsignedInt(data[0]);
        byte value = data[1];
        this.listener.onSharingModeChanged(mode, value);
    }

    private void notifySharingModeChannelChanged(byte[] data) {
        // Relies on the length check in onSharingModeChannelChanged, which guarantees index 2
        // exists.
        byte first = data[1];
        byte second = data[2];
        this.listener.onSharingChannelChanged(first, second);
    }

    private void sendChallengeToDevice(byte[] first, byte[] second) {
        // Both challenge arrays pass to the adapter unchanged, on the worker thread started by
        // sendChallenge's task.
        this.adapter.sendChallenge(first, second);
    }

}
