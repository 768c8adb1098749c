/*
 * Screen entry that migrates per-device notification preferences once. isEnabled requires at least
 * one device, the flag "shared_preferences_2_10_5_update_2" still false, and a version parsed from
 * the fixed string "2.12" of at least 2.10. Any element at index 3 must also be at least 5.
 * resolve rewrites the keys and then records the flag through onSelected. getTargetClass returns
 * this class and createIntent an empty Intent.
 */
package unnamed;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.CountDownTimer;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.application.managers.BeatsNotificationManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class SharedPrefsMigration implements ScreenEntry {
    public AppContainer prefsHolder;
    public DeviceCatalog deviceSource;

    @Override
    public final boolean isEnabled() {
        Object obj;
        List list;
        boolean enabled = false;
        Integer num = 0;
        // Parses the version into numbers, falling back to 0.0.0 if a part isn't numeric.
        Iterable parts = StringsKt.split("2.12", new String[]{"."}, false, 0);
        try {
            ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(parts, 10));
            obj = arrayList;
            for (String part : (Iterable<String>) parts) {
                arrayList.add(Integer.valueOf(Integer.parseInt(part)));
            }
        } catch (Throwable th) {
            obj = ResultKt.createFailure(th);
        }
        // Any parse failure gives [0, 0, 0], which fails the major-version check below, so
        // isEnabled returns false.
        if (ResultChecks.exceptionOrNull(obj) != null) {
            list = CollectionsKt.listOf(new Integer[]{num, num, num});
        }
        else {
            list = (List) obj;
        }
        Collection devices = this.deviceSource.getDevices();
        devices.getClass();
        // With "2.12" the list is [2, 12]: two elements, 2 >= 2 and 12 >= 10. getOrNull at index 3
        // then returns null, so the entry is enabled whenever devices exist and the flag is unset.
        if (!devices.isEmpty() && !this.prefsHolder.preferences.getBoolean("shared_preferences_2_10_5_update_2", false) && list.size() >= 2 && ((Number) list.get(0)).intValue() >= 2 && ((Number) list.get(1)).intValue() >= 10) {
            Number number = (Integer) CollectionsKt.getOrNull(list, 3);
            if (number == null || number.intValue() >= 5) {
                enabled = true;
            }
            return enabled;
        }
        return false;
    }

    @Override
    public final Class getTargetClass() {
        return SharedPrefsMigration.class;
    }

    @Override
    public final void onSelected() {
        StringUtils.putBoolean(this.prefsHolder.preferences, "shared_preferences_2_10_5_update_2", true);
    }

    @Override
    public final Intent createIntent(Context context) {
        return new Intent();
    }

    @Override
    public final Object resolve(Continuation continuation) {
        AppContainer appContainer = this.prefsHolder;
        SharedPreferences sharedPreferences = appContainer.preferences;
        Iterable devices = this.deviceSource.getDevices();
        Objects.toString(devices);
        devices.getClass();
        // Moves each device's notification flag from the old key to the new one.
        for (BeatsDeviceApi beatsDeviceApi : (Iterable<BeatsDeviceApi>) devices) {
            int hashCode = beatsDeviceApi.getBluetoothAddress().hashCode();
            // Only devices for which hasNotificationKey reports a key are moved; the others are
            // left untouched.
            if (appContainer.hasNotificationKey(hashCode)) {
                sharedPreferences.edit().remove("key_notification_" + hashCode).apply();
                CountDownTimer delayTimer = BeatsNotificationManager.dismissTimer;
                String bluetoothAddress = beatsDeviceApi.getBluetoothAddress();
                bluetoothAddress.getClass();
                // The new key adds a fixed constant to the address hash, with int wraparound, so
                // it always differs from the old key. Each edit is applied on its own with apply,
                // which writes asynchronously.
                int hashCode2 = bluetoothAddress.hashCode() + 412372497;
                sharedPreferences.edit().putBoolean("key_notification_" + hashCode2, true).apply();
            }
        }
        // The flag is recorded after all devices are processed, even when none had a key.
        onSelected();
        return Unit.INSTANCE;
    }
}
