/*
 * Singleton over PreferenceStore for app-wide settings: a notification level, two integer flags,
 * and an analytics opt-in that is also pushed to every device DeviceManager returns.
 * loadAppSettings reads a JSON array from a text resource and turns each object into an
 * AppSettingItem made of a label, an option list and the text of a second resource. The preference
 * keys, the resource name and the JSON field names are all built at run time by decode from the
 * ENCODED table. Each lookup therefore depends on that table and on the exact argument bytes.
 */
package com.apple.bnd.managers;

import android.content.Context;

import com.apple.bondlibrary.Device;
import com.apple.btpclient.TransportProtocol;

import java.io.IOException;
import java.util.ArrayList;

import o.AppSettingItem;
import internal.DeviceManager;
import o.PreferenceStore;
import common.ResourceLookup;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class AppSettingsManager {
    private static AppSettingsManager instance;
    public static final byte[] ENCODED = {86, -47, 54, -66, 5, 9, -7, 1, 7, -2, 2, 23, -7, 10, 3, -11, 8, 16, 3, 10, 2,
            1, 1, 16, 5, 13, -3, -5, 2, 5, 16, 3, -7, 15, -4, -3, 21, -13, 13, 10, -17, 17, 7, -4, 4, 6, 9, -3, -4, 18,
            -8, 27, -21, 25, -7, 8, -4, -2, 7, 7, 19, 7, -14, 4, 13, 5, 21, -13, 11, 7, 5, -7, 17, -15, 25, 7, 0, -16,
            27, -9, 0, 22, 7, 7, -3, 13, -9, 16, -4, 21, -13, 13, 10, -17, 17, 7, -4, 4, 6, 9, -3, -4, 18, -8, 27, -21,
            8, 2, 6, 9, 1, 3, -1, 17, 7, -4, 16, -4, -5, 6, 5, 17, 10, 3, -17, 17, 1, -2, 6, 13, 9, -10, 18, -65, 64,
            13, 0, 3};
    /**
     * Public and mutable. loadAppSettings masks it with 371 to form a decode argument, so
     * reassigning it changes the resource name that is built.
     */
    public static int SEED = 253;
    private static final NotificationSetting DEFAULT_NOTIFICATION_SETTING = NotificationSetting.ALL;
    private Context context;
    private PreferenceStore settings;

    static {
        TransportProtocol protocol = TransportProtocol.BLUETOOTH;
    }

    public enum NotificationSetting {
        ALL,
        APP_ONLY,
        NONE
    }

    /**
     * Created lazily on the first call. Every later call ignores its context and returns that
     * first instance.
     */
    public static AppSettingsManager getInstance(Context context) {
        if (instance == null) {
            instance = new AppSettingsManager(context);
        }
        return instance;
    }

    private AppSettingsManager(Context context) {
        this.context = context;
        this.settings = PreferenceStore.getInstance(context);
    }

    public static NotificationSetting getNotificationSetting() {
        // The stored int is used as an ordinal into NotificationSetting and defaults to ALL's
        // ordinal 0. A stored value outside 0 to 2 makes the array index throw.
        return NotificationSetting.values()[PreferenceStore.getInt(
                decode((byte) ENCODED[68], (byte) ENCODED[13], (byte) ENCODED[76]),
                DEFAULT_NOTIFICATION_SETTING.ordinal())];
    }

    public final void setOptedIntoAnalytics(boolean optInToAnalytics) {
        // The global preference is written first. Only devices whose flag differs are then
        // updated, so devices that already match get no call.
        PreferenceStore.putBoolean("opted_into_analytics", optInToAnalytics);
        for (Device device : DeviceManager.getInstance(this.context).getDevices()) {
            if (device.isOptedIntoAnalytics() != optInToAnalytics) {
                device.assignOptedIntoAnalytics(optInToAnalytics);
            }
        }
    }

    public static int getFlagOne() {
        // Both flag getters read integers under decoded keys; this one defaults to 1 when unset,
        // getFlagTwo to 0.
        return PreferenceStore.getInt(
                decode((byte) ENCODED[10], (byte) ENCODED[7],
                        (byte) (ENCODED[7] | 84)),
                1);
    }

    public static int getFlagTwo() {
        return PreferenceStore.getInt(
                decode((byte) ENCODED[10], (byte) ENCODED[76],
                        (byte) (ENCODED[76] | 32)),
                0);
    }

    public final ArrayList loadAppSettings() {
        ArrayList<AppSettingItem> settings = new ArrayList<>();
        // Any IOException or JSONException ends parsing early. The items built before the failure
        // are still returned, and the error is otherwise dropped.
        try {
            JSONArray settingsJsonArray = new JSONArray(
                    ResourceLookup.readText(this.context,
                            decode((byte) ENCODED[25],
                                    (byte) ENCODED[16],
                                    (byte) (SEED & 371))));
            int i = 0;
            while (i < settingsJsonArray.length()) {
                JSONObject jsonObject = settingsJsonArray.getJSONObject(i);
                String settingText = jsonObject.getString(decode((byte) ENCODED[41],
                        (byte) ENCODED[53], (byte) (ENCODED[53] + 3)));
                // Each object names a second resource, and that resource's text becomes the item's
                // third constructor argument.
                String resourceName = jsonObject.getString(decode((byte) ENCODED[14],
                        (byte) ENCODED[81], (short) 78));
                String resourceText = ResourceLookup.readText(this.context, resourceName);
                JSONArray optionsJsonArray = jsonObject.getJSONArray(decode(
                        (byte) ENCODED[76],
                        (byte) (ENCODED[76] | 20),
                        (byte) ENCODED[60]));
                // Options are copied in array order; an empty JSON array yields an empty String
                // array.
                String[] options = new String[optionsJsonArray.length()];
                for (int j = 0; j < options.length; j++) {
                    options[j] = optionsJsonArray.getString(j);
                }
                settings.add(new AppSettingItem(settingText, options, resourceText));
                i++;
            }
        } catch (IOException ex) {
            ex.getMessage();
        } catch (JSONException e) {
            e.getMessage();
        }
        return settings;
    }

    // Decodes an obfuscated string from ENCODED.
    public static String decode(int start, byte length, short offset) {
        // Produces 30-length bytes. The first byte is start+99, and each next byte adds the table
        // entry at a running index starting at offset+4, then subtracts 4. The result is interned,
        // so repeated calls return the same String instance.
        int size = 30 - length;
        int pos = 0;
        int value = start + 99;
        byte[] data = ENCODED;
        int index = offset + 4;
        byte[] out = new byte[size];
        while (true) {
            out[pos++] = (byte) value;
            if (pos == size) {
                return new String(out, 0).intern();
            }
            byte step = data[index];
            index++;
            value = step + value - 4;
        }
    }
}
