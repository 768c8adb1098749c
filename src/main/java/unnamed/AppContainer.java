package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.Firmware;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The app's preference store: one instance over the default shared preferences, with the
 * onboarding, installation and update flags the app reads.
 */
public class AppContainer {
    private static AppContainer instance;

    public final SharedPreferences preferences;

    /** The addresses whose associate request was just noted (markAssociateRequest), for the notification handler. */
    public final MutableSharedFlow<String> associateRequestChanges = SharedFlowKt.MutableSharedFlow(0, 16, BufferOverflow.DROP_OLDEST);

    private final Context appContext;

    /** Firmware version each device reported when its last transfer completed, by address; null until read. */
    public HashMap<String, String> lastFirmwareVersions;

    /** Firmware version each device is being updated to, by address; null until read. */
    public HashMap<String, String> targetFirmwareVersions;
    /** Firmware waiting to be installed, by serial number; null until loadFirmwareUpdates runs. */
    public HashMap<String, Firmware> firmwareUpdates;

    /** The user-facing firmware version, by serial number; null until it is read. */
    public Map<String, String> friendlyVersions;

    public AppContainer(Context context) {
        this.appContext = context.getApplicationContext();
        this.preferences = context.getApplicationContext()
                .getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);
    }

    public static synchronized AppContainer getInstance(Context context) {
        if (instance == null) {
            instance = new AppContainer(context);
        }
        return instance;
    }

    /** True once every onboarding step has been seen. */
    public boolean isOnboardingCompleted() {
        return preferences.getBoolean("key_vienna_onboarding_completed", false);
    }

    /** The id stored by UniqueIdProvider, or "" when none is stored yet. */
    public String installationId() {
        return preferences.getString("key_vienna_unique_id", "");
    }

    /** Whether a notification flag is stored under the old key for this address hash. */
    public boolean hasNotificationKey(int addressHash) {
        return preferences.contains("key_notification_" + addressHash);
    }

    /** Whether the user chose Ignore on the update notification with this id. */
    public boolean isNotificationIgnored(int notificationId) {
        return preferences.getBoolean("key_notification_" + notificationId, false);
    }

    public DownloadState getDownloadState() {
        return DownloadState.valueOf(preferences.getString("key_download_state", DownloadState.NONE.name()));
    }

    public void setDownloadState(DownloadState state) {
        preferences.edit().putString("key_download_state", state.name()).apply();
    }

    /** The device whose reconnect screen is skipped for now, or null (DeviceReconnectCoroutine clears it once its steps start). */
    public String skipReconnect;

    public void setSkipReconnect(String address) {
        this.skipReconnect = address;
    }

    /** Address of the device a sharing session should reconnect to, or null. */
    public String getSharedAddress() {
        return preferences.getString("key_shared_address", null);
    }

    /** Keeps the address of the sharing device whose reconnect notice is posted. */
    public void setSharedAddress(String address) {
        preferences.edit().putString("key_shared_address", address).apply();
    }

    /** Remembers the address of the device last connected (the notifications cancel by it). */
    public void setLastAddress(String address) {
        preferences.edit().putString("key_last_address", address).apply();
    }

    /** The address setLastAddress kept, or null. */
    public String getLastAddress() {
        return preferences.getString("key_last_address", null);
    }

    /** Address of the device the Find My screen follows, or null. */
    public String getFindMyAddress() {
        return preferences.getString("key_find_my_address", null);
    }

    /** Remembers the fake device to connect again at the next start (debug option). */
    public void persistFakeDevice(String address) {
        preferences.edit().putString("key_debug_persist_fake_device_address", address).apply();
    }

    /** Notes that the associate request was shown for the device, so it is not shown again. */
    public void markAssociateRequest(String address) {
        preferences.edit().putBoolean("key_associate_request_notification_" + address, true).apply();
        associateRequestChanges.tryEmit(address);
    }

    /** Forgets the companion association answer for the device, so the app asks again. */
    public void resetLimitedFunctionalityConfig(String address) {
        preferences.edit().remove("key_limited_functionality_config_" + address).apply();
    }

    /** The version stored for the address when its last transfer completed, or null. */
    public String getLastFirmwareVersion(String address) {
        if (lastFirmwareVersions == null) {
            lastFirmwareVersions = readVersions("key_last_firmware_version");
        }
        return lastFirmwareVersions.get(address);
    }

    /** The version the device at the address is being updated to, or null. */
    public String getPendingFirmwareVersion(String address) {
        if (targetFirmwareVersions == null) {
            targetFirmwareVersions = readVersions("key_target_firmware_version");
        }
        return targetFirmwareVersions.get(address);
    }

    /** Forgets the version the device at the address was being updated to. */
    public void clearPendingFirmwareVersion(String address) {
        if (getPendingFirmwareVersion(address) != null) {
            targetFirmwareVersions.remove(address);
            preferences.edit().putString("key_target_firmware_version", new Gson().toJson(targetFirmwareVersions)).apply();
        }
    }

    /** Keeps the version the device at the address is being updated to (the update screens, at transfer start). */
    public void saveVersion(String address, String version) {
        getPendingFirmwareVersion(address);
        targetFirmwareVersions.put(address, version);
        preferences.edit().putString("key_target_firmware_version", new Gson().toJson(targetFirmwareVersions)).apply();
    }

    private HashMap<String, String> readVersions(String key) {
        HashMap<String, String> versions = new Gson().fromJson(preferences.getString(key, null),
                new TypeToken<HashMap<String, String>>() {}.getType());
        return versions != null ? versions : new HashMap<>();
    }

    /** Reads the saved firmware updates (an empty map when none are saved) and keeps them in firmwareUpdates. */
    public HashMap<String, Firmware> loadFirmwareUpdates() {
        String json = preferences.getString("key_firmware_updates_request", null);
        HashMap<String, Firmware> saved = json == null ? null
                : new Gson().fromJson(json, new TypeToken<HashMap<String, Firmware>>() { }.getType());
        firmwareUpdates = saved != null ? saved : new HashMap<>();
        return firmwareUpdates;
    }

    /** The saved firmware update of the device with this serial number, or null. */
    public Firmware getFirmware(String serialNumber) {
        if (firmwareUpdates == null) {
            loadFirmwareUpdates();
        }
        return firmwareUpdates.get(serialNumber);
    }

    /** Saves the firmware update of the device with this serial number, with the ones already saved. */
    public void putFirmware(String serialNumber, Firmware firmware) {
        if (firmwareUpdates == null) {
            loadFirmwareUpdates();
        }
        firmwareUpdates.put(serialNumber, firmware);
        preferences.edit().putString("key_firmware_updates_request", new Gson().toJson(firmwareUpdates)).apply();
    }

    /** The per-device unattended firmware update toggle; off until the user turns it on. */
    public boolean isUnattendedUpdateEnabled(String address) {
        return preferences.getBoolean("key_unattended_fw_update_" + address, false);
    }

    /** The known device with this Bluetooth address, or null. */
    public BeatsDeviceApi findDevice(String address) {
        return DeviceCatalog.getInstance(appContext).getDevice(address);
    }

    /** Whether the media-calls education card was shown for this product (the debug reset clears it). */
    public boolean isMediaCallsCardShown(int productId) {
        return preferences.getBoolean("key_mute_popup_card_" + productId, false);
    }

    public void setMediaCallsCardShown(int productId, boolean shown) {
        preferences.edit().putBoolean("key_mute_popup_card_" + productId, shown).apply();
    }

    /** The product's onboarding education is done: the home screen offers its cards no more. */
    public void selectProduct(int productId) {
        preferences.edit().putBoolean("key_onboarding_education_cards_" + productId, true).apply();
    }

    /** Drops the device's pending associate request (markAssociateRequest). */
    public void forgetDevice(String address) {
        preferences.edit().remove("key_associate_request_notification_" + address).apply();
    }

    /** The firmware update of the known device at this address has been acknowledged. */
    public void clearJustUpdated(String address) {
        BeatsDeviceApi device = findDevice(address);
        if (device instanceof BeatsDevice) {
            ((BeatsDevice) device).justUpdated = false;
        }
    }

    /** Records that the end-call popup card was handled for this product. */
    public void handleEndCallPopupCard(int productId) {
        preferences.edit().putBoolean("key_end_call_popup_card_" + productId, true).apply();
    }

    /** Whether the mute popup card was handled for this product. */
    public boolean hasProduct(int productId) {
        return preferences.getBoolean("key_mute_popup_card_" + productId, false);
    }

    /** Records that the mute popup card was handled for this product. */
    public void addProduct(int productId) {
        preferences.edit().putBoolean("key_mute_popup_card_" + productId, true).apply();
    }

    /** After the education cards: the product's onboarding cards are done (as selectProduct). */
    public void clearEducationCardState(int productId) {
        preferences.edit().putBoolean("key_onboarding_education_cards_" + productId, true).apply();
    }

    /** After a mute card: the mute popup card counts as handled for this product. */
    public void clearMuteCallControlState(int productId) {
        preferences.edit().putBoolean("key_mute_popup_card_" + productId, true).apply();
    }

    /** Whether a mute card waits for the next firmware (the debug reset clears "key_mute_popup_card_fw"). */
    public void setMuteCallControlPending(int productId, boolean pending) {
        preferences.edit().putBoolean("key_mute_popup_card_fw" + productId, pending).apply();
    }

    /** After the end-call card: it counts as handled for this product (as handleEndCallPopupCard). */
    public void clearEndCallControlState(int productId) {
        preferences.edit().putBoolean("key_end_call_popup_card_" + productId, true).apply();
    }
}
