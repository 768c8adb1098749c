/*
 * Receives every callback that a Beats device client reports through BeatsListener and turns each
 * into changes on one BeatsDeviceApi object, then calls whichever listener that device has
 * registered, often casting the listener to a concrete class to reach its presenter or view.
 * Besides the device, state lives in static holders: DeviceSessionState (connection flag,
 * disconnect times, partner addresses), GapaCertificateManager (stored challenge, pending device
 * id) and a lazily injected view model. GAPA authentication runs in order: onDeviceProperties
 * requests the certificate, onGapaCertificateReceived checks it and sends a random challenge, and
 * onGapaChallengeResponse verifies the signed reply against that stored challenge. Firmware
 * callbacks move the device through transfer states and update status values 0, 1 and 2, which
 * onDeviceProperties reads again on the next connection.
 */
package com.apple.vienna.v4.application.managers;

import kotlin.jvm.internal.Intrinsics;
import unnamed.CoroutineLauncher;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.apple.beats.BeatsClient;
import com.apple.beats.BeatsListener;
import com.apple.bnd.R;
import com.apple.vienna.v4.coreutil.model.data.Firmware;
import com.apple.vienna.v4.coreutil.model.data.SealTestModel;
import com.apple.vienna.v4.coreutil.model.data.ViennaAnalytics;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

import javax.security.cert.Certificate;
import javax.security.cert.X509Certificate;
import kotlin.collections.CollectionsKt;

import kotlin.Lazy;
import org.koin.java.KoinJavaComponent;

import kotlin.collections.ArraysKt;
import kotlin.io.FilesKt;
import kotlin.text.Charsets;

import unnamed.SettingsActivityHandler;
import unnamed.AmplifyVolumeItem;
import unnamed.AnalyticsEvent;
import unnamed.AnalyticsEvents;
import unnamed.AnalyticsHelper;
import unnamed.AnalyticsValueBuilder;
import unnamed.AppForegroundState;
import unnamed.DebugFlags;
import unnamed.AssetUtils;
import unnamed.BatteryInfoSharingMode;
import unnamed.BeatsCardFragment;
import unnamed.BeatsCardListener;
import unnamed.BeatsInfo;
import unnamed.FragmentIntTask;
import unnamed.BudInfo;
import unnamed.BudInfoViewTask;
import unnamed.BudLocation;
import unnamed.BudsLocationListenerImpl;
import unnamed.BudsPresenter;
import unnamed.ConnectionEvent;
import unnamed.ConnectionState;
import unnamed.DataRelayTask;
import unnamed.DataSourceConnected;
import unnamed.DelayedTask;
import unnamed.DeveloperToolsNotificationListener;
import unnamed.DeveloperToolsPresenter;
import unnamed.DeviceDataViewModel;
import unnamed.DeviceDataViewModelImpl;
import unnamed.AppContainer;
import unnamed.BeatsProperties;
import unnamed.DeviceRepository;
import unnamed.DeviceRepositoryImpl;
import unnamed.DeviceSessionState;
import unnamed.UpdateMode;
import unnamed.UpdateModeResolver;
import unnamed.AnalyticsUtils;
import unnamed.DeviceView;
import unnamed.FwTransferAbortedState;
import unnamed.FwTransferCompletedState;
import unnamed.StalledState;
import unnamed.ResumedState;
import unnamed.FailedDevice;
import unnamed.DeviceCatalog;
import unnamed.Utils;
import unnamed.GapaCertificateManager;
import unnamed.InvalidPacketException;
import unnamed.HexFormatter;
import unnamed.SealStatus;
import unnamed.SealStatusCompanion;
import unnamed.ViewActionDispatcher;
import unnamed.SealTestPresenter;
import unnamed.SharingChannel;
import unnamed.SharingChannelType;
import unnamed.SharingRole;
import unnamed.ResourceEntry;
import unnamed.StateNotifier;
import unnamed.BatteryStatusHolder;
import unnamed.VolumeItem;
import unnamed.VolumeListenerImpl;
import unnamed.VolumePresenter;

/**
 * Keeps no mutable fields of its own: each callback reads and writes the device passed in at
 * construction or shared static holders, so two handlers built for the same device act on the same
 * data.
 */
public class DeviceEventHandler implements BeatsListener {
    /**
     * Koin resolves the view model on the first getValue call and reuses it afterwards; three
     * callbacks cast it to DeviceDataViewModelImpl, so binding any other implementation makes
     * those casts throw ClassCastException.
     */
    public final Lazy viewModelLazy = KoinJavaComponent.inject(DeviceDataViewModel.class);
    /**
     * Every callback but onHrsStateChanged dereferences this without a null check, so a null
     * device makes those callbacks throw NullPointerException.
     */
    public final BeatsDeviceApi device;
    public final Context context;

    static {
        "vienna_".concat(DeviceEventHandler.class.getSimpleName());
    }

    /**
     * Both arguments are stored as given; the context is later used for broadcasts, settings,
     * assets and firmware managers, and the device receives every reported change.
     */
    public DeviceEventHandler(Context context, BeatsDeviceApi device) {
        this.device = device;
        this.context = context;
    }

    @Override
    public final void onDiscoverableChanged(boolean discoverable) {
        String mode;
        if (discoverable) {
            mode = "ON";
        } else {
            mode = "OFF";
        }

        "discoverable mode ".concat(mode);
        // The flag is stored before the discovery listener runs, so a listener that reads the
        // device back sees the new value.
        BeatsDeviceApi device = this.device;
        device.setDiscoverable(discoverable);
        if (device.getDiscoveryStatusListener() != null) {
            device.getDiscoveryStatusListener().onFlagChanged(discoverable);
        }

    }

    @Override
    public final void onGapaCertificateReceived(byte[] certificate) {
        int length = certificate.length;
        for (int index = 0; index < length; index++) {
            String.format("%02X ", Byte.valueOf(certificate[index]));
        }

        // Holding the GapaCertificateManager.INSTANCE lock makes checking the certificate, storing the
        // challenge and reading the session key one step against other code that locks the same
        // object.
        synchronized (GapaCertificateManager.INSTANCE) {
            // A challenge is sent only when processPacket returns true; on false nothing is sent
            // and any earlier challenge stays in the shared buffer.
            if (GapaCertificateManager.processPacket(certificate, this.device)) {
                sendChallenge(this.device);
            }
        }
    }

    /** The challenge step; the caller holds the GapaCertificateManager.INSTANCE lock. */
    public static void sendChallenge(BeatsDeviceApi device) {
        // The 32 random bytes are kept in the static GapaCertificateManager.buffer so
        // onGapaChallengeResponse can check the signature against them. A later
        // certificate replaces the stored challenge.
        byte[] challenge = new byte[32];
        // A new SecureRandom fills 32 bytes, so each accepted certificate gets a different
        // challenge.
        new SecureRandom().nextBytes(challenge);
        GapaCertificateManager.buffer = challenge;
        // The same address bytes are appended again when the response signature is checked, so the
        // signed message only matches if both calls return equal bytes.
        byte[] sessionKey = GapaCertificateManager.getBluetoothAddressBytes();
        // The static buffer is passed rather than the local array; both point to the same array,
        // which is what onGapaChallengeResponse later signs against.
        device.sendChallenge(GapaCertificateManager.buffer, sessionKey);
    }

    @Override
    public final void onAuthenticationRequired() {
        // The flag is cleared before the token request starts, so any code that reads
        // isAuthenticated during the new request sees false until onAuthenticated sets it again.
        this.device.setIsAuthenticated(false);
        this.device.requestTokenAndAuthenticate();
    }

    @Override
    public final void onSecondaryBatteryLevelChanged(boolean chargingStatus, int percentage) {
        String.format("onChangedSecondaryBatteryLevel(%s, %d)", new Object[]{chargingStatus ? "yes" : "no", Integer.valueOf(percentage)});
        BeatsDeviceApi device = this.device;
        // Level and charging flag are stored before the battery listener is told, so the listener
        // can read both from the device.
        device.setPartnerBatteryLevel(percentage);
        device.setPartnerBatteryIsCharging(chargingStatus);
        if (device.getBatteryListener() != null) {
            device.getBatteryListener().onSecondaryBatteryLevelChanged();
        }

    }

    @Override
    public final void onSecondaryVolumeChanged(int secondaryVolume) {
        String.format("onChangedSecondaryVolume(%d)", new Object[]{secondaryVolume});
        BeatsDeviceApi device = this.device;
        // The volume is always stored, but the screen is only updated when a VolumeListenerImpl is
        // registered, its presenter has a view and a device, and that device is in AMPLIFY group
        // mode; in other modes this callback changes no view.
        device.setSecondaryVolume(secondaryVolume);
        if (device.getVolumeListener() != null) {
            VolumeListenerImpl volumeListener = (VolumeListenerImpl) device.getVolumeListener();
            VolumePresenter presenter = volumeListener.presenter;
            DeviceView view = presenter.view;
            if (null != view) {
                BeatsDeviceApi presenterDevice = presenter.device;
                if (null != presenterDevice) {
                    if (presenterDevice.getCurrentGroupMode() == BeatsDevice.GroupMode.AMPLIFY) {
                        // Only the first item is touched, and only when it is an
                        // AmplifyVolumeItem; an empty items list throws IndexOutOfBoundsException
                        // here.
                        VolumeItem item = (VolumeItem) presenter.items.get(0);
                        if (item instanceof AmplifyVolumeItem) {
                            AmplifyVolumeItem amplifyItem = (AmplifyVolumeItem) item;
                            amplifyItem.secondaryVolume = secondaryVolume;
                            // Position 0 matches the item taken from the list, so the view redraws
                            // exactly the item whose volume was just changed.
                            view.updateItem(amplifyItem, 0);
                        }
                    }
                }
            }
        }

    }

    @Override
    public final void onDisconnected() {
        BeatsDeviceApi device = this.device;
        // Teardown order: mark not connected, close the streams, clear the connected flag, save
        // the location, reset the view model, then send the disconnected analytics event.
        device.setConnectionState(ConnectionState.NOT_CONNECTED);
        this.closeStreams();
        device.getBluetoothAddress();
        device.setIsConnected(false);
        Context context = this.context;
        device.saveLocation(context);
        ((DeviceDataViewModelImpl) this.viewModelLazy.getValue()).reset();
        AnalyticsEvent event = new AnalyticsEvent();
        event.category = ViennaAnalytics.Category.ACTION;
        event.name = ViennaAnalytics.Feature.ACCESSORY;
        event.setStatus(ViennaAnalytics.State.DISCONNECTED);
        event.withDevice(device).send();
        String bluetoothAddress = device.getBluetoothAddress();
        // The session-wide flag and a timestamp keyed by this device's address are stored in
        // static DeviceSessionState, so other code can tell when each device last disconnected.
        DeviceSessionState.connectionActive = false;
        DeviceSessionState.disconnectTimestamps.put(bluetoothAddress, Long.valueOf(System.currentTimeMillis()));
        // A disconnect during a transfer counts as an abort only for devices without
        // FIRMWARE_TRANSFER_OVER_GATT; for those with it, the transfer state is left as is here.
        boolean containsFeature = device.containsFeature(BeatsDevice.Feature.FIRMWARE_TRANSFER_OVER_GATT);
        if (FirmwareUpdateManager.getInstance(context).transferInProgress && !containsFeature) {
            // This runs the full abort path: FW_UPDATE failed analytics, aborted transfer state, a
            // possible view model reset, the listener's onTransferInterrupted and update status 1.
            this.onFirmwareTransferAborted();
        }

        // Undoes the add made in onPartnerChanged, so the shared partner set does not keep the
        // address of a partner whose device is gone.
        if (device.getLatestPartnerAddress() != null) {
            String latestPartnerAddress = device.getLatestPartnerAddress();
            DeviceSessionState.partnerAddresses.remove(latestPartnerAddress);
            device.setLatestPartnerAddress(null);
        }

        // Only devices with a positive product id record a disconnection time; a product id of 0
        // or below leaves the old time unchanged.
        if (device.getProductId() > 0) {
            device.setDisconnectionTime(new Date().getTime());
        }

    }

    @Override
    public final void onAuthenticated(boolean cueSoundsOn, int volume) {
        BeatsDeviceApi device = this.device;
        // Cue sound state, volume and the authenticated flag are all set before the connection
        // listener runs, so its onAuthenticated sees a fully updated device.
        device.setIsCueSoundsOn(cueSoundsOn);
        device.setPrimaryVolume(volume);
        device.setIsAuthenticated(true);
        if (device.getConnectionListener() != null) {
            device.getConnectionListener().onAuthenticated(device);
        }

        Context context = this.context;
        if (context != null) {
            DeviceCatalog.create(context);
        }

    }

    @Override
    public final void onSharingModeChanged(int status, int mode) {
        // Analytics fire only when the new mode differs from the stored one and status equals 224.
        // For example, stored STEREO plus a DJ report with status 224 sends a DJ_MODE event, while
        // a repeated DJ report sends nothing.
        BeatsDevice.SharingMode sharingMode = BeatsDevice.SharingMode.getSharingModeFromInt(mode);
        BeatsDeviceApi device = this.device;
        trackMode:
        {
            // The comparison uses the mode stored before this call, which is why setSharingMode
            // comes after this block.
            if (device.getSharingMode() != sharingMode && status == 224) {
                ViennaAnalytics.Feature name;
                switch (sharingMode) {
                    case DJ:
                        name = ViennaAnalytics.Feature.DJ_MODE;
                        break;
                    case STEREO:
                        name = ViennaAnalytics.Feature.STEREO_MODE;
                        break;
                    case AMPLIFY:
                        name = ViennaAnalytics.Feature.AMPLIFY_MODE;
                        break;
                    case AMPLIFY_DJ:
                        name = ViennaAnalytics.Feature.AMPLIFY_DJ_MODE;
                        break;
                    case STEREO_DJ:
                        name = ViennaAnalytics.Feature.STEREO_DJ_MODE;
                        break;
                    case SINGLE:
                    case NONE:
                        // SINGLE and NONE leave the labeled block, so no event is sent, but the
                        // mode is still stored below.
                        break trackMode;
                    default:
                        // Modes not listed send an event whose name is null.
                        name = null;
                        break;
                }
                AnalyticsEvent event = new AnalyticsEvent();
                event.category = ViennaAnalytics.Category.DEVICE_FEATURE;
                event.name = name;
                event.source = ViennaAnalytics.Origin.ACCESSORY;
                event.build().send();
            }
        }
        // The mode is stored in every case, including when no event was sent.
        device.setSharingMode(sharingMode);
        if (device.getSharingNotifyListener() != null) {
            // Sharing-mode changes are reported to the sharing listener through onRetry.
            device.getSharingNotifyListener().onRetry();
        }
    }

    @Override
    public final void onVolumeChanged(int volume) {
        String.format("onChangedVolume(%d)", new Object[]{volume});
        BeatsDeviceApi device = this.device;
        // Same path as the secondary volume callback, except the AMPLIFY item's primaryVolume is
        // updated instead.
        device.setPrimaryVolume(volume);
        if (device.getVolumeListener() != null) {
            VolumeListenerImpl volumeListener = (VolumeListenerImpl) device.getVolumeListener();
            VolumePresenter presenter = volumeListener.presenter;
            DeviceView view = presenter.view;
            if (null != view) {
                BeatsDeviceApi presenterDevice = presenter.device;
                if (null != presenterDevice) {
                    if (presenterDevice.getCurrentGroupMode() == BeatsDevice.GroupMode.AMPLIFY) {
                        VolumeItem item = (VolumeItem) presenter.items.get(0);
                        if (item instanceof AmplifyVolumeItem) {
                            AmplifyVolumeItem amplifyItem = (AmplifyVolumeItem) item;
                            amplifyItem.primaryVolume = volume;
                            view.updateItem(amplifyItem, 0);
                        }
                    }
                }
            }
        }

    }

    @Override
    public final void onBatteryLevelChanged(boolean charging, int level) {
        String.format("onChangedBatteryLevel(%s, %d)", new Object[]{charging ? "yes" : "no", Integer.valueOf(level)});
        BeatsDeviceApi device = this.device;
        // Charging flag and level are stored first, and the listener also receives both values
        // directly.
        device.setIsBatteryCharging(charging);
        device.setBatteryLevel(level);
        if (device.getBatteryListener() != null) {
            device.getBatteryListener().onBatteryLevelChanged(charging, level);
        }
    }

    @Override
    public final void onGapaChallengeResponse(byte[] response, byte keyIndex) {
        String signatureHex = "";
        int length = response.length;
        for (int index = 0; index < length; index++) {
            String.format("%02X ", Byte.valueOf(response[index]));
        }

        BeatsDeviceApi device = this.device;
        try {
            // Any InvalidPacketException from this block goes to the first handler and any other
            // exception to the second; both delete the pending device's part files and call
            // handleAuthFailure.
            GapaCertificateManager.checkSide(keyIndex);
            String suffix = GapaCertificateManager.budName(keyIndex);
            // Without a pending device id nothing is checked and no authentication state is set.
            String deviceId = GapaCertificateManager.pendingName;
            if (deviceId != null) {
                String extension = ((Context) GapaCertificateManager.contextLazy.getValue()).getString(R.string.der);
                File directory = ((File) GapaCertificateManager.cacheDirLazy.getValue()).getAbsoluteFile();
                String separator = GapaCertificateManager.cacheDirSuffix;
                // Locale.ROOT keeps the lower-casing the same on every device locale, so the file
                // name matches however the phone's language is set.
                String lowerCaseId = deviceId.toLowerCase(Locale.ROOT);
                // The certificate path is the cache directory, the separator, the lower-cased id,
                // an underscore, the bud name for this key index and the resource extension; for
                // id "AB12" and bud name S the name begins "ab12_S".
                String path = directory + separator + lowerCaseId + "_" + suffix + extension;
                File file = new File(path);
                // When the file is missing, or no challenge is stored, the method returns without
                // setting an authentication state and without deleting files.
                if (file.exists()) {
                    byte[] cert = FilesKt.readBytes(file);
                    ByteArrayInputStream stream = new ByteArrayInputStream(cert);
                    Certificate certificate = X509Certificate.getInstance(stream);
                    byte[] challenge = GapaCertificateManager.buffer;
                    if (challenge != null) {
                        byte[] prefix = "auth pairing state".getBytes(Charsets.UTF_8);
                        byte[] sessionKey = GapaCertificateManager.getBluetoothAddressBytes();
                        // Turns the raw response into a hex string with no separators; the limit
                        // of -1 means no bytes are cut off.
                        String hex = ArraysKt.joinToString(response, "", "", "", -1, "...", new HexFormatter(23));
                        // drop the trailing zero padding of the signature
                        for (int index = hex.length() - 2; -1 < index; index -= 2) {
                            if (hex.charAt(index) != '0' || hex.charAt(index + 1) != '0') {
                                // This moves the end past the last byte that is not zero, so
                                // substring keeps that byte. For "A1B200" the last nonzero byte
                                // is "B2" at index 2, so the result is "A1B2".
                                index += 2;
                                signatureHex = hex.substring(0, index);
                                break;
                            }
                        }
                        // ECDSA over SHA-256, checked with the public key of the stored X.509
                        // certificate for this bud.
                        Signature signature = Signature.getInstance("SHA256withECDSA");
                        signature.initVerify(certificate.getPublicKey());
                        // The signed message is the prefix bytes, then the 32-byte challenge, then
                        // the address bytes; this order must match what the device signs, or
                        // verification returns false.
                        signature.update(ArraysKt.plus(ArraysKt.plus(prefix, challenge), sessionKey));
                        // A signature that cannot be decoded makes verify throw
                        // SignatureException, which the general handler treats as an
                        // authentication failure.
                        boolean verified = signature.verify(GapaCertificateManager.hexToBytes(signatureHex));
                        stream.close();
                        AnalyticsEvent event = new AnalyticsEvent();
                        event.category = ViennaAnalytics.Category.DEVICE_FEATURE;
                        event.name = ViennaAnalytics.Feature.GAPA_AUTHENTICATION;
                        // A good signature sends a SUCCESS event; a bad one sends FAILED with the
                        // signature-validation reason, so each checked response sends exactly one
                        // event.
                        if (verified) {
                            event.setStatus(ViennaAnalytics.State.SUCCESS);
                        } else {
                            event.setStatus(ViennaAnalytics.State.FAILED);
                            event.setReason(ViennaAnalytics.ErrorCode.SIGNATURE_VALIDATION);
                        }
                        event.build().send();
                        // The result is stored on the device, then the shared state is released
                        // and the part files are deleted before returning, so the handlers below
                        // never run for a completed check.
                        device.setGAPAAuthenticationState(verified ? BeatsDevice.GapaAuthenticationState.AUTHENTICATED
                                : BeatsDevice.GapaAuthenticationState.FAILED);
                        ((DeviceCatalog) GapaCertificateManager.stateLazy.getValue()).release();
                        GapaCertificateManager.deletePartFiles(deviceId);
                        return;
                    }
                } else {
                    file.getName();
                }
            }
        } catch (InvalidPacketException exception) {
            exception.getMessage();
            exception.getMessage();
            // The id is read again because the id inside the try block is out of scope here;
            // cleanup only happens when an id is pending.
            String deviceId = GapaCertificateManager.pendingName;
            if (deviceId != null) {
                GapaCertificateManager.deletePartFiles(deviceId);
            }

            GapaCertificateManager.handleAuthFailure(device);
        } catch (Exception exception) {
            exception.getMessage();
            // Same cleanup as the handler above, for any other exception such as a certificate
            // parse or signature error.
            String deviceId = GapaCertificateManager.pendingName;
            if (deviceId != null) {
                GapaCertificateManager.deletePartFiles(deviceId);
            }

            GapaCertificateManager.handleAuthFailure(device);
        }

    }

    @Override
    public final void onSharingStatus(int status, String value) {
        BeatsDeviceApi device = this.device;
        if (device.getSharingNotifyListener() != null) {
            device.getSharingNotifyListener().getClass();
        }

    }

    @Override
    public final void onSharingRoleChanged(String deviceType, String name) {
        SharingRole role = new SharingRole(deviceType, name);
        BeatsDeviceApi device = this.device;
        // The role object is stored on the device; it is built from the two reported strings as
        // given.
        device.setSharingRole(role);
        if (device.getSharingNotifyListener() != null) {
            device.getSharingNotifyListener().getClass();
        }

    }

    @Override
    public final void onDataReceived(byte[] data) {
        DeviceDataViewModelImpl viewModel = (DeviceDataViewModelImpl) viewModelLazy.getValue();
        // Data that arrives before the data source reports DataSourceConnected is dropped, not
        // kept for later.
        if (!(viewModel.dataSource.connectionState.getValue() instanceof DataSourceConnected)) {
            return;
        }
        // The relay runs as a coroutine in the view model's scope, so this callback returns
        // without waiting for the data to be forwarded.
        CoroutineLauncher.launch(viewModel.scope, null, null, new DataRelayTask(viewModel, data, null, 5), 3);
    }

    @Override
    public final void onChargeStateChanged(int chargeState, int partnerChargeState) {
        BeatsDeviceApi device = this.device;
        device.setChargeState(chargeState);
        // Both the device's charge state and its partner's are stored before the sharing listener
        // is told through onCancel.
        device.setPartnerChargeState(partnerChargeState);
        device.setChargeState(chargeState);
        if (device.getSharingNotifyListener() != null) {
            device.getSharingNotifyListener().onCancel();
        }

    }

    @Override
    public final void onFirmwareTransferProgress(int progress) {
        BeatsDeviceApi device = this.device;
        if (device.getFirmwareListener() != null) {
            // Progress is passed on unchanged; with no firmware listener registered it is dropped.
            device.getFirmwareListener().onProgress(progress);
        }

    }

    @Override
    public final void onPeerFound(byte[] deviceAddress, String deviceIcon, int batteryLevel) {
        // Formats the first six bytes as a colon-separated address; a byte of -1 prints as "FF"
        // because Formatter treats negative bytes as unsigned, and an array shorter than six
        // throws ArrayIndexOutOfBoundsException.
        String formatted = String.format("%02X:%02X:%02X:%02X:%02X:%02X",
                                           deviceAddress[0],
                                           deviceAddress[1],
                                           deviceAddress[2],
                                           deviceAddress[3],
                                           deviceAddress[4],
                                           deviceAddress[5]);
        BeatsDeviceApi device = this.device;
        if (device.getPeersListener() != null) {
            // The listener gets the battery level, the formatted address and the icon string in
            // that order.
            device.getPeersListener().onPeerFound(batteryLevel, formatted, deviceIcon);
        }
    }

    @Override
    public final void onPartnerChanged(BeatsClient.TwsMode mode, byte[] partnerAddress, String partnerName, int volume,
            boolean charging, int batteryLevel) {
        BeatsDeviceApi device = this.device;
        String address;
        // A null partner address leaves the shared partner set alone, but the partner fields below
        // are still overwritten, with a null address.
        if (partnerAddress != null) {
            address = String.format("%02X:%02X:%02X:%02X:%02X:%02X", partnerAddress[0], partnerAddress[1],
                    partnerAddress[2], partnerAddress[3], partnerAddress[4], partnerAddress[5]);
            device.setLatestPartnerAddress(address);
            // Adds to the static partner set; the entry is removed again when the mode turns off
            // or the device disconnects.
            DeviceSessionState.partnerAddresses.add(address);
            String.format("found partner %s/%s in %s mode with volume %d battery level %d%%, %s", address, partnerName,
                    mode.name(), Integer.valueOf(volume), Integer.valueOf(batteryLevel),
                    charging ? "charging" : "not charging");
        } else {
            address = null;
        }
        // All partner fields are stored before any listener runs, so listeners reading the device
        // see the new mode, volume and battery.
        device.setPartnerMode(mode);
        device.setSecondaryVolume(volume);
        device.setPartnerBatteryLevel(batteryLevel);
        device.setPartnerBatteryIsCharging(charging);
        device.setPartnerDevice(address, partnerName);
        if (device.getPeersListener() != null) {
            device.getPeersListener().onPartnerModeChanged(mode);
        }
        Objects.toString(device.getPartnerMode());
        // TWS_MODE_OFF tells both the stereo and amplify listeners and drops the partner address;
        // the stereo modes tell only the stereo listener, and AMPLIFY only the amplify listener.
        switch (device.getPartnerMode()) {
            case TWS_MODE_OFF:
                if (device.getStereoListener() != null) {
                    device.getStereoListener().onStereoModeChanged(device.getPartnerMode());
                }
                if (device.getAmplifyListener() != null) {
                    device.getAmplifyListener().onAmplifyModeChanged(device.getPartnerMode());
                }
                // Mirrors the cleanup in onDisconnected, so a partner leaving TWS mode is removed
                // from the shared set at once.
                if (device.getLatestPartnerAddress() != null) {
                    String latestPartnerAddress = device.getLatestPartnerAddress();
                    DeviceSessionState.partnerAddresses.remove(latestPartnerAddress);
                    device.setLatestPartnerAddress(null);
                }
                break;
            case TWS_MODE_STEREO_LEFT:
            case TWS_MODE_STEREO_RIGHT:
                if (device.getStereoListener() != null) {
                    device.getStereoListener().onStereoModeChanged(device.getPartnerMode());
                    // Returning here has the same effect as break, since nothing follows the
                    // switch.
                    return;
                }
                break;
            case TWS_MODE_AMPLIFY:
                if (device.getAmplifyListener() != null) {
                    device.getAmplifyListener().onAmplifyModeChanged(device.getPartnerMode());
                    return;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public final void onBeatsInfo(BeatsInfo info) {
        // The whole info object is handed to the device, which decides what to store.
        this.device.updateBeatsInfo(info);
    }

    @Override
    public final void onAccessoryStatus(boolean viewable, int userFitResults, boolean aclChargingStatus, int aclChargingVoltage) {
    }

    @Override
    public final void onPeerNameChanged(String first, String second) {
    }

    @Override
    public final void onTransferUnavailable() {
        BeatsDeviceApi device = this.device;
        if (device.getTransferReadyListener() != null) {
            // Forwarded only when a transfer-ready listener is set; onReadyToTransfer is the
            // counterpart that also records a flag.
            device.getTransferReadyListener().onTransferUnavailable();
        }

    }

    @Override
    public final void onMuteStateChanged() {
        // Mute changes are not stored on the device; they only start the mute service with this
        // handler's context.
        Utils.startMuteService(this.context);
    }

    @Override
    public final void onBatteryInfoSharingModeChanged(BatteryInfoSharingMode sharingMode) {
        BeatsDeviceApi device = this.device;
        // The mode is stored before the sharing listener's onComplete runs.
        device.setBatteryInfoSharingMode(sharingMode);
        if (device.getSharingNotifyListener() != null) {
            device.getSharingNotifyListener().onComplete();
        }

    }

    @Override
    public final void onCommandReceived(int command, byte[] msg) {
        String.format("received command 0x%04X with %d bytes", new Object[]{command, msg != null ? msg.length : 0});
        BeatsDeviceApi device = this.device;
        if (device.getDebugNotificationListener() != null) {
            // The debug listener must be a DeveloperToolsNotificationListener whose presenter is a
            // DeveloperToolsPresenter; otherwise the casts throw ClassCastException.
            DeveloperToolsNotificationListener debugNotificationListener = (DeveloperToolsNotificationListener) device.getDebugNotificationListener();
            DeveloperToolsPresenter presenter = (DeveloperToolsPresenter) debugNotificationListener.presenter;
            String hexString = Utils.toSpacedHex(msg);
            // The payload is shown as spaced hex next to its command number; the two null
            // arguments leave the other message fields empty.
            presenter.addMessage(command, null, null, hexString);
        }

    }

    @Override
    public final void onFirmwareTransferStarted() {
        BeatsDeviceApi device = this.device;
        String bluetoothAddress = device.getBluetoothAddress();
        // Each transfer state object carries only the device address; starting or restarting a
        // transfer sets ResumedState.
        ResumedState state = new ResumedState();
        state.bluetoothAddress = bluetoothAddress;
        device.setFwUpdateState(state);
    }

    @Override
    public final void onFirmwareTransferPaused() {
        BeatsDeviceApi device = this.device;
        String bluetoothAddress = device.getBluetoothAddress();
        // A paused transfer sets StalledState for the same address; onFirmwareTransferStarted
        // replaces it when the transfer goes on.
        StalledState state = new StalledState();
        state.bluetoothAddress = bluetoothAddress;
        device.setFwUpdateState(state);
    }

    @Override
    public final void onFirmwareUpdateFailed() {
        BeatsDeviceApi device = this.device;
        // The analytics value is the name of the update mode worked out from the device, so
        // failures can be grouped by update mode.
        String value = AnalyticsUtils.getAnalyticsName(UpdateModeResolver.resolveUpdateMode(device));
        AnalyticsEvent event = new AnalyticsEvent();
        event.category = ViennaAnalytics.Category.DEVICE_FEATURE;
        event.name = ViennaAnalytics.Feature.FW_UPDATE;
        event.setStatus(ViennaAnalytics.State.FAILED);
        event.value = value;
        event.build().send();
        if (device.getFirmwareListener() != null) {
            device.getFirmwareListener().onTransferFailed(device);
        }

        // Only status 0 becomes 1 here; any other status, such as 2, is left as it was, unlike the
        // abort path, which always sets 1.
        if (device.getUpdateStatus() == 0) {
            device.setUpdateStatus(1);
        }

        String bluetoothAddress = device.getBluetoothAddress();
        // Set last, after the listener has already been told about the failure.
        FailedDevice state = new FailedDevice();
        state.bluetoothAddress = bluetoothAddress;
        device.setFwUpdateState(state);
    }

    @Override
    public final void onFirmwareTransferAborted() {
        BeatsDeviceApi device = this.device;
        // Sends the same FW_UPDATE failed event as onFirmwareUpdateFailed, but then stores an
        // aborted rather than a failed transfer state.
        String value = AnalyticsUtils.getAnalyticsName(UpdateModeResolver.resolveUpdateMode(device));
        AnalyticsEvent event = new AnalyticsEvent();
        event.category = ViennaAnalytics.Category.DEVICE_FEATURE;
        event.name = ViennaAnalytics.Feature.FW_UPDATE;
        event.setStatus(ViennaAnalytics.State.FAILED);
        event.value = value;
        event.build().send();
        String bluetoothAddress = device.getBluetoothAddress();
        FwTransferAbortedState state = new FwTransferAbortedState();
        state.bluetoothAddress = bluetoothAddress;
        device.setFwUpdateState(state);
        String currentAddress = device.getBluetoothAddress();
        // A null address always resets the view model. Otherwise the reset depends on Intrinsics.areEqual over
        // the repository's session address and this device's address.
        if (currentAddress == null || !Intrinsics.areEqual(
                ((DeviceRepositoryImpl) KoinJavaComponent.inject(DeviceRepository.class).getValue()).session.deviceAddress.getValue(),
                currentAddress)) {
            ((DeviceDataViewModelImpl) this.viewModelLazy.getValue()).reset();
        }
        // The listener hears about the abort after the state is stored and any view model reset is
        // done.
        if (device.getFirmwareListener() != null) {
            device.getFirmwareListener().onTransferInterrupted(device);
        }
        // Set without checking the old value, so an abort always leaves update status 1.
        device.setUpdateStatus(1);
    }

    @Override
    public final void onLogAvailable(byte[] data, int offset, int length, boolean flush) {
    }

    @Override
    public final void onSharingChannelChanged(int channelLeft, int channelRight) {
        SharingChannelType left = SharingChannelType.fromValue(channelLeft);
        SharingChannelType right = SharingChannelType.fromValue(channelRight);
        // Each side's raw value is converted separately, and the pair is stored before the sharing
        // listener's onDismiss runs.
        SharingChannel channel = new SharingChannel(left, right);
        BeatsDeviceApi device = this.device;
        device.setSharingChannel(channel);
        if (device.getSharingNotifyListener() != null) {
            device.getSharingNotifyListener().onDismiss();
        }
    }

    @Override
    public final void onEndCallControlChanged(int first, int second) {
        // Both values go to the device unchanged.
        this.device.setEndCallControlV2(first, second);
    }

    @Override
    public final void dropConnection() {
        // Only closes the streams and reports CONNECTION_DROPPED; unlike onDisconnected, it
        // changes no connection flags, analytics or session state.
        this.closeStreams();
        BeatsDeviceApi device = this.device;
        if (device.getConnectionListener() != null) {
            device.getConnectionListener().onConnectionEvent(ConnectionEvent.CONNECTION_DROPPED, device.getBluetoothAddress());
        }

    }

    @Override
    public final void onAuthenticationFailed() {
        BeatsDeviceApi device = this.device;
        // Only the concrete BeatsDevice has its authentication reset; other BeatsDeviceApi
        // implementations only get the flag cleared.
        device.setIsAuthenticated(false);
        if (device instanceof BeatsDevice) {
            ((BeatsDevice) device).resetAuthentication();
        }

    }

    @Override
    public final void onHrsStateChanged(int state) {
        BeatsDeviceApi device = this.device;
        if (device != null) {
            // Read before setHrsState so the analytics checks below compare against the previous
            // state.
            SealStatus previousState = SealStatusCompanion.fromValue(device.getHrsState());
            device.setHrsState(state);
            switch (SealStatusCompanion.fromValue(state)) {
                case INACTIVE_IN_PROGRESS:
                case ACTIVE_IN_PROGRESS: {
                    SealStatus activeInProgress = SealStatus.ACTIVE_IN_PROGRESS;
                    // An event is sent only on entering an in-progress state from a state that was
                    // not in progress, so moving between the two in-progress states sends nothing.
                    if (previousState != activeInProgress && previousState != SealStatus.INACTIVE_IN_PROGRESS) {
                        ViennaAnalytics.State status = SealStatusCompanion.fromValue(state) == activeInProgress
                                ? ViennaAnalytics.State.ACTIVE_IN_PROGRESS
                                : ViennaAnalytics.State.INACTIVE_IN_PROGRESS;
                        AnalyticsEvent event = new AnalyticsEvent();
                        event.category = ViennaAnalytics.Category.DEVICE_FEATURE;
                        event.name = ViennaAnalytics.Feature.HRM_ADVERTISE;
                        ViennaAnalytics.Origin source;
                        // The widget takes priority over the app, and anything else counts as
                        // coming from the accessory; both click flags are then cleared so the next
                        // change does not inherit them.
                        if (device.isHrmClickedOnWidget()) {
                            source = ViennaAnalytics.Origin.WIDGET;
                        } else if (device.isHrmClickedOnApp()) {
                            source = ViennaAnalytics.Origin.APPLICATION;
                        } else {
                            source = ViennaAnalytics.Origin.ACCESSORY;
                        }
                        event.source = source;
                        event.setStatus(status);
                        event.build().send();
                        device.setHrmClickedOnApp(false);
                        device.setHrmClickedOnWidget(false);
                    }

                    SealStatus inactiveInProgress = SealStatus.INACTIVE_IN_PROGRESS;
                    // This starting value is always replaced, because only the two in-progress
                    // states reach this case.
                    int value = inactiveInProgress.getValue();
                    if (SealStatusCompanion.fromValue(state) == inactiveInProgress) {
                        value = SealStatus.INACTIVE.getValue();
                    } else if (SealStatusCompanion.fromValue(state) == activeInProgress) {
                        value = SealStatus.ACTIVE.getValue();
                    }
                    // Saves the state to fall back to if a timeout follows: INACTIVE_IN_PROGRESS
                    // saves INACTIVE and ACTIVE_IN_PROGRESS saves ACTIVE.
                    device.setHrsStateBeforeTimeout(value);
                    break;
                }
                case TIMEOUT:
                    // The warning is broadcast only while the app is in the foreground, and
                    // setPackage limits it to this app's own package.
                    if (AppForegroundState.isForeground) {
                        Intent intent = new Intent("android.action.HRM_CONNECTION_WARNING");
                        Context context = this.context;
                        context.sendBroadcast(intent.setPackage(context.getPackageName()));
                    }

                    // Replaces the stored timeout state with the value saved earlier; for example,
                    // ACTIVE_IN_PROGRESS then TIMEOUT leaves the device in ACTIVE.
                    device.setHrsState(device.getHrsStateBeforeTimeout());
                    return;
                case ACTIVE:
                    // Only a change into ACTIVE sends an event; a repeated ACTIVE report sends
                    // nothing.
                    if (previousState != SealStatus.ACTIVE) {
                        AnalyticsEvent event = new AnalyticsEvent();
                        event.category = ViennaAnalytics.Category.DEVICE_FEATURE;
                        event.name = ViennaAnalytics.Feature.HRM_ADVERTISE;
                        AnalyticsEvents.sendWithStatus(event, ViennaAnalytics.State.ACTIVE);
                        return;
                    }
                    break;
                default:
                    break;
            }

        }
    }

    @Override
    public final void onListeningModeChanged(int mode) {
        BeatsDeviceApi device = this.device;
        // The mode is stored even when no listener is registered or the card has no fragment.
        device.setListeningModeState(mode);
        if (device.getListeningModeListener() != null) {
            // The listener is the device card's (BeatsCardListener); its presenter's fragment shows the mode.
            BeatsCardFragment view = ((BeatsCardListener) device.getListeningModeListener()).presenter.eventSink;
            if (view != null) {
                // The task holds the fragment and the mode and runs through runOnUiThreadSafely,
                // so the fragment is updated on the UI thread rather than on this callback's
                // thread.
                FragmentIntTask task = new FragmentIntTask(1);
                task.target = view;
                task.intArgument = mode;
                view.runOnUiThreadSafely(task);
            }
        }
    }

    @Override
    public final void onActiveSharingSourceChanged(int source) {
        BeatsDeviceApi device = this.device;
        if (device.getActiveSharingSourceChangedListener() != null) {
            // The listener must be a SettingsActivityHandler; the reported source value is not
            // passed on, the activity just reloads its content.
            SettingsActivityHandler activeSharingSourceChangedListener = (SettingsActivityHandler) device.getActiveSharingSourceChangedListener();
            activeSharingSourceChangedListener.activity.refreshContent();

        }

    }

    @Override
    public final void onDeviceProperties(BeatsProperties properties) {
        this.toString();
        Context context = this.context;
        AppContainer settings = AppContainer.getInstance(context);
        final BeatsDeviceApi device = this.device;
        // Both stored versions are read by address before the new properties are applied; the
        // last-version value is the one onFirmwareTransferCompleted saved.
        final String latestVersionInString = settings.getLastFirmwareVersion(device.getBluetoothAddress());
        final String pendingVersion = AppContainer.getInstance(context).getPendingFirmwareVersion(device.getBluetoothAddress());
        device.setDeviceProperties(properties);
        boolean gapaRequired = device.containsFeature(BeatsDevice.Feature.GAPA_REQUIRED);
        // The GAPA handshake starts only for devices that need it and have not started yet;
        // firstRequest is set before the request so the certificate callback can tell this is the
        // first one.
        if (gapaRequired) {
            if (device.getGAPAAuthenticationState() == BeatsDevice.GapaAuthenticationState.NONE) {
                GapaCertificateManager.firstRequest = true;
                device.requestGAPACertificate();
            } else {
                Objects.toString(device.getGAPAAuthenticationState());
            }
        }

        Objects.toString(device);
        // The connection block runs on the first properties report, or whenever properties are
        // null; setting connected first means later reports while connected skip it.
        if (!device.isConnected() || properties == null) {
            device.setIsConnected(true);
            FirmwareUpdateManager firmwareManager = FirmwareUpdateManager.getInstance(context);
            Firmware firmware = firmwareManager.getFirmware(device);
            String latestRemoteFirmwareVersion;
            // Without remote firmware the version is an empty string, which is what
            // shouldSetUpdateAvailable receives below.
            if (firmware != null) {
                latestRemoteFirmwareVersion = firmware.getVersion();
            } else {
                latestRemoteFirmwareVersion = "";
            }

            // Counts as a finished update when a saved last version exists and compareVersions of
            // it against the device firmware is positive.
            if (latestVersionInString != null && latestVersionInString.length() > 0 && Utils.compareVersions(latestVersionInString, device.getFirmwareVersion()) > 0) {
                String previousVersion = device.getFirmwareVersion();
                UpdateMode type = UpdateModeResolver.resolveUpdateMode(device);
                AnalyticsValueBuilder builder = AnalyticsHelper.newValueBuilder();
                Map values = builder.values;
                // The value holds the update type and, when both versions are non-empty, a
                // "version" entry; for example a device firmware of 1.0 and a saved version of 2.0
                // give "1.0->2.0".
                values.put("type", type.getValue());
                if (previousVersion != null && previousVersion.length() != 0) {
                    if (latestVersionInString.length() != 0) {
                        values.put("version", previousVersion + "->" + latestVersionInString);
                    }
                }

                String value = builder.build();
                AnalyticsEvent event = new AnalyticsEvent();
                event.source = ViennaAnalytics.Origin.APPLICATION;
                event.category = ViennaAnalytics.Category.DEVICE_FEATURE;
                event.name = ViennaAnalytics.Feature.FW_UPDATE;
                event.setStatus(ViennaAnalytics.State.SUCCESS);
                event.value = value;
                event.build().send();
                // The pending version is cleared, status becomes 0 and the device is marked just
                // updated; the downloaded firmware is kept only in test mode.
                AppContainer.getInstance(context).clearPendingFirmwareVersion(device.getBluetoothAddress());
                device.setUpdateStatus(0);
                if (!device.getIsRunningInTestMode()) {
                    FirmwareUpdateManager.getInstance(context).clearFirmware(device);
                }

                device.setJustUpdated();
            } else if (Utils.tryRemoveDevice(context, device)) {
                if (device.getUpdateStatus() != 2) {
                    device.shouldSetUpdateAvailable(latestRemoteFirmwareVersion);
                    FirmwareUpdateManager.getInstance(context).checkUnattendedEligibility(device);
                }
            } else if (device.getPendingVersion() != null && Utils.compareVersions(device.getFirmwareVersion(), device.getPendingVersion()) > 0
                    || pendingVersion != null && Utils.compareVersions(device.getFirmwareVersion(), pendingVersion) > 0) {
                device.setUpdateStatus(2);
            } else {
                device.setUpdateStatus(0);
            }

            // Find My is told the device is connected only inside this first-connection block.
            device.updateFindMy(ConnectionState.CONNECTED);
        }

        // Unlike the block above, the connected event with the color id is sent on every
        // properties report, even when already connected.
        int color = device.getDeviceColor();
        AnalyticsValueBuilder colorBuilder = AnalyticsHelper.newValueBuilder();
        colorBuilder.values.put("color_id", String.valueOf(color));
        String colorValue = colorBuilder.build();
        AnalyticsEvent connectedEvent = new AnalyticsEvent();
        connectedEvent.category = ViennaAnalytics.Category.ACTION;
        connectedEvent.name = ViennaAnalytics.Feature.ACCESSORY;
        connectedEvent.setStatus(ViennaAnalytics.State.CONNECTED);
        connectedEvent.value = colorValue;
        connectedEvent.withDevice(device).send();
        // The flag is set only when shouldSetLowBatteryNotificationFlag(true) returns true.
        if (device.shouldSetLowBatteryNotificationFlag(true)) {
            device.setLowBatteryNotified(true);
        }

    }

    @Override
    public final String[] getFeatureNames(BeatsProperties properties) {
        Context context = this.context;
        // The feature list comes from the catalog for this product id and firmware version;
        // capabilities and the no-argument setFeatureList call follow before any filtering.
        ArrayList features = DeviceCatalog.create(context).getFeatures(properties.productId, properties.firmwareVersion);
        BeatsDeviceApi device = this.device;
        device.setFeatureList(features);
        device.setCapabilities(properties.mCapabilities);
        device.setFeatureList();
        // When the advanced button mode is present, the basic BUTTON_MODE entry is removed, so the
        // two never appear together.
        if (device.containsFeature(BeatsDevice.Feature.BUTTON_MODE_ADVANCED)) {
            device.getFeatureList().remove(BeatsDevice.Feature.BUTTON_MODE);
        }

        List supportedManufacturers = Arrays.asList("google", "samsung", "oppo", "oneplus", "motorola");
        // The manufacturer is lower-cased before the check, so "Samsung" matches "samsung"; a
        // phone maker not in the list loses END_CALL_CONTROL_V2.
        String manufacturer = Build.MANUFACTURER.toLowerCase();
        BeatsDevice.Feature END_CALL_CONTROL_V2 = BeatsDevice.Feature.END_CALL_CONTROL_V2;
        if (device.containsFeature(END_CALL_CONTROL_V2) && !supportedManufacturers.contains(manufacturer)) {
            device.getFeatureList().remove(END_CALL_CONTROL_V2);
        }

        // The names come from the filtered list in its order, so callers see the removals made
        // above.
        String[] names = new String[device.getFeatureList().size()];
        for (int index = 0; index < device.getFeatureList().size(); ++index) {
            names[index] = ((BeatsDevice.Feature) device.getFeatureList().get(index)).name();
        }

        DeviceCatalog.create(context);
        return names;
    }

    @Override
    public final void onSourceDeviceChanged(byte[] address, String name, boolean connected) {
        ResourceEntry sourceDevice;
        // Only a six-byte address makes an entry; any other length or null stores a null source
        // device, and listeners are still told.
        if (address != null && address.length == 6) {
            String byteArray = String.format("%02X:%02X:%02X:%02X:%02X:%02X", address[0], address[1], address[2], address[3], address[4], address[5]);
            sourceDevice = new ResourceEntry();
            sourceDevice.key = byteArray;
            sourceDevice.value = name;
            sourceDevice.enabled = connected;
        } else {
            sourceDevice = null;
        }

        BeatsDeviceApi deviceApi = this.device;
        deviceApi.setSourceDevice(sourceDevice);
        if (deviceApi.getSourceListeners() != null) {
            HashMap sourceListeners = deviceApi.getSourceListeners();
            // StateNotifier is passed to HashMap.forEach, so it is called once for each listener
            // entry with the new source and connected flag.
            StateNotifier dispatcher = new StateNotifier();
            dispatcher.target = this;
            dispatcher.listener = sourceDevice;
            dispatcher.enabled = connected;
            sourceListeners.forEach(dispatcher);
        }
    }

    @Override
    public final void onSealTestResult(float firstConfidence, float secondConfidence, float firstSeal, float secondSeal) {
        Iterable models = new ArrayList<>();
        // The descriptor asset is read and parsed on every result; empty text leaves the model
        // list empty, so no model is found and all three results stay false.
        String descriptor = AssetUtils.readAsset(context, "seal_test_descriptor.json");
        if (!TextUtils.isEmpty(descriptor)) {
            models = (List) new Gson().fromJson(descriptor, TypeToken.getParameterized(List.class, SealTestModel.class).getType());
        }
        BeatsDeviceApi device = this.device;
        int productId = device.getProductId();
        // A value of exactly -11777 in any of the four inputs marks the whole result invalid, and
        // all three flags stay false.
        List values = CollectionsKt.listOf(new Float[]{firstConfidence, secondConfidence, firstSeal, secondSeal});
        boolean lowConfidence = false;
        boolean secondSealPassed = false;
        boolean firstSealPassed = false;
        boolean invalid = false;
        for (Object value : values) {
            if (((Number) value).floatValue() == -11777.0F) {
                invalid = true;
                break;
            }
        }
        if (invalid) {
            System.out.println((Object) "Invalid values received -11777");
        } else {
            // the descriptor of this product, used only when exactly one is defined
            SealTestModel model = null;
            boolean found = false;
            // A product id that appears more than once counts as not found, so the fallback below
            // is used.
            for (Object item : models) {
                if (((SealTestModel) item).getProductId() != productId) {
                    continue;
                }
                if (found) {
                    model = null;
                    break;
                }
                found = true;
                model = (SealTestModel) item;
            }
            // fallback descriptor of product 8210, used only when exactly one is defined
            SealTestModel fallbackModel = null;
            found = false;
            for (Object item : models) {
                if (((SealTestModel) item).getProductId() != 8210) {
                    continue;
                }
                if (found) {
                    fallbackModel = null;
                    break;
                }
                found = true;
                fallbackModel = (SealTestModel) item;
            }
            // A descriptor for the device's own product wins; the fallback applies only when none,
            // or more than one, was found.
            if (model == null) {
                model = fallbackModel;
            }
            if (model != null) {
                // Both confidences must reach the model's confidence. For example, with model
                // confidence 0.7 and seal 0.6, confidences 0.8 and 0.9 and seals 0.5 and 0.65 give
                // first seal failed and second seal passed.
                if (!(firstConfidence < model.getConfidence()) && !(secondConfidence < model.getConfidence())) {
                    secondSealPassed = secondSeal >= model.getSeal();
                    firstSealPassed = firstSeal >= model.getSeal();
                } else {
                    // On low confidence both seal flags stay false whatever the seal values are.
                    lowConfidence = true;
                }
            }
        }
        // The list order is low confidence, second seal, first seal, and it is unpacked in that
        // order for showSealTestResult.
        List results = CollectionsKt.listOf(new Boolean[]{lowConfidence, secondSealPassed, firstSealPassed});
        if (device.getSealTestListener() != null) {
            boolean lowConfidenceResult = (Boolean) results.get(0);
            boolean secondSealResult = (Boolean) results.get(1);
            boolean firstSealResult = (Boolean) results.get(2);
            ((SealTestPresenter) ((ViewActionDispatcher) device.getSealTestListener()).target)
                    .showSealTestResult(lowConfidenceResult, secondSealResult, firstSealResult);
        }
    }

    @Override
    public final void onBudLocationChanged(BudLocation left, BudLocation right) {
        final BeatsDeviceApi device = this.device;
        // Left is stored as the primary bud and right as the secondary, before the presenter reads
        // them back.
        device.setBudLocationPrimary(left);
        device.setBudLocationSecondary(right);
        if (device.getBudsLocationListener() != null) {
            // The listener must be a BudsLocationListenerImpl; its presenter must have a view, a
            // device and bud info for anything to be redrawn.
            BudsPresenter presenter = ((BudsLocationListenerImpl) device.getBudsLocationListener()).presenter;
            if (presenter.view != null) {
                BeatsDeviceApi deviceApi = presenter.device;
                if (deviceApi != null && presenter.budInfo != null) {
                    BatteryStatusHolder untetheredInfo = deviceApi.getUntetheredInfo();
                    // Without untethered info the bud card is not rebuilt, but the heart-rate
                    // state below is still shown.
                    if (untetheredInfo != null) {
                        BudInfo budInfo = presenter.budInfo;
                        if (budInfo != null) {
                            boolean inCase = untetheredInfo.isInCase();
                            boolean leftUnknown = untetheredInfo.isLeftUnknown();
                            boolean rightUnknown = untetheredInfo.isRightUnknown();
                            // This copies every field and replaces only the in-case and
                            // unknown-bud flags.
                            BudInfo updatedInfo = presenter.budInfo = new BudInfo(budInfo.productId, budInfo.name,
                                    budInfo.address, budInfo.firmwareVersion, budInfo.modelName, budInfo.batteryLevels,
                                    budInfo.colorId, budInfo.serialNumber, budInfo.partnerName, budInfo.partnerAddress,
                                    budInfo.volume, budInfo.statusText, inCase, leftUnknown, rightUnknown,
                                    budInfo.charging, budInfo.partnerCharging, budInfo.sharingChannel, budInfo.hrsState,
                                    budInfo.hrmAvailable);
                            // The new info goes to the view through a posted task, and then the
                            // presenter refreshes.
                            DeviceView view = presenter.view;
                            BudInfoViewTask task = new BudInfoViewTask(14);
                            task.view = view;
                            task.budInfo = updatedInfo;
                            view.post(task);
                            presenter.refresh();
                        }
                    }

                    DeviceView presenterView = presenter.view;
                    SealStatus hrsState = SealStatusCompanion.fromValue(presenter.device.getHrsState());
                    BeatsDeviceApi presenterDevice = presenter.device;
                    BudLocation budLocationPrimary = presenterDevice.getBudLocationPrimary();
                    BudLocation inEar = BudLocation.INEAR;
                    // The second argument is true whenever either bud reports any location other
                    // than INEAR, for example one bud in the ear and one in the case.
                    presenterView.showHrsState(hrsState,
                            budLocationPrimary != inEar || presenterDevice.getBudLocationSecondary() != inEar,
                            presenter.isHrmAvailable());
                }
            }
        }
    }

    @Override
    public final void onFirmwareTransferCompleted() {
        // The delayed task runs one second later on the main looper, after the rest of this method
        // has already finished.
        Handler handler = new Handler(Looper.getMainLooper());
        DelayedTask task = new DelayedTask(14);
        task.owner = this;
        handler.postDelayed(task, 1000L);

        final Context context = this.context;
        AppContainer settings = AppContainer.getInstance(context);
        BeatsDeviceApi device = this.device;
        String bluetoothAddress = device.getBluetoothAddress();
        String latestVersionInString = device.getFirmwareVersion();
        // The put below needs the map field to be non-null after this load call.
        if (settings.lastFirmwareVersions == null) {
            settings.getLastFirmwareVersion(bluetoothAddress);
        }
        // The device firmware is saved as the last version for this address and written to
        // preferences as JSON; onDeviceProperties reads it back on the next connection to spot a
        // finished update.
        settings.lastFirmwareVersions.put(bluetoothAddress, latestVersionInString);

        String latestVersionInJson = new Gson().toJson(settings.lastFirmwareVersions);
        // apply writes the preference in the background, so this method does not wait for the
        // disk.
        settings.preferences.edit().putString("key_last_firmware_version", latestVersionInJson).apply();
        FirmwareUpdateManager fwVerWorkflow = FirmwareUpdateManager.getInstance(context);
        // The pending version is taken from the firmware before it is cleared; outside test mode
        // it is cleared right after.
        device.setPendingVersion(fwVerWorkflow.getFirmware(device));
        if (!device.getIsRunningInTestMode()) {
            fwVerWorkflow.clearFirmware(device);
        }

        if (device.getFirmwareListener() != null) {
            // The listener is told first and then removed, so it gets this completion but no later
            // firmware callbacks.
            device.getFirmwareListener().onTransferComplete(device);
        }

        String address = device.getBluetoothAddress();
        FwTransferCompletedState state = new FwTransferCompletedState();
        state.bluetoothAddress = address;
        device.setFwUpdateState(state);
        device.setFirmwareListener(null);
        device.setTransferTimestamp(System.currentTimeMillis());
        // Status 2 is the value onDeviceProperties later compares pending versions against, and it
        // keeps the update offer from being shown again.
        device.setUpdateStatus(2);
        if (context != null) {
            DeviceCatalog.create(context);
        }

    }

    @Override
    public final void onReadyToTransfer() {
        // The flag is set after the listener runs, and it is set even when no listener is
        // registered.
        BeatsDeviceApi device = this.device;
        if (device.getTransferReadyListener() != null) {
            device.getTransferReadyListener().onReadyToTransfer();
        }

        device.setOnReadyToTransferCalled(true);
    }

    /**
     * Used by onDisconnected and dropConnection; only a concrete BeatsDevice has streams. Each
     * close has its own try, so one failure does not stop the others, and each field is cleared in
     * finally, so a second call finds nothing left to close.
     */
    public void closeStreams() {
        BeatsDeviceApi device = this.device;
        if (device instanceof BeatsDevice) {
            BeatsDevice beatsDevice = (BeatsDevice) device;
            InputStream in2 = beatsDevice.inputStream;
            if (in2 != null) {
                try {
                    in2.close();
                } catch (Exception e1) {
                } finally {
                    beatsDevice.inputStream = null;
                }
            }

            OutputStream out = beatsDevice.outputStream;
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                } finally {
                    beatsDevice.outputStream = null;
                }
            }

            if (beatsDevice.getSocket() != null) {
                try {
                    beatsDevice.getSocket().close();
                } catch (Exception e3) {
                } finally {
                    beatsDevice.clearSocket();
                }
            }
        }
    }
}
