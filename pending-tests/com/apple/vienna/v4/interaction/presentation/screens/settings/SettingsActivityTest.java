package com.apple.vienna.v4.interaction.presentation.screens.settings;

// Pending: moves to src/test/java/com/apple/vienna/v4/interaction/presentation/screens/settings
// once SettingsActivity builds (it is on not-built.txt with the start cycle and the parts it waits
// for). The device is a java.lang.reflect.Proxy of BeatsDeviceApi at address "AA:BB".

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.interaction.presentation.screens.limitedfunctionality.LimitedFunctionalityActivity;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppContainer;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void theFirstLimitedFunctionalityCallOpensItsScreenAndRemembersIt() {
        BeatsDeviceApi device = (BeatsDeviceApi) Proxy.newProxyInstance(BeatsDeviceApi.class.getClassLoader(),
                new Class[]{BeatsDeviceApi.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getBluetoothAddress": return "AA:BB";
                        case "getProductName": return "Studio";
                        case "getProductId": return 8202;
                        default: return method.getReturnType() == boolean.class ? false
                                : method.getReturnType() == int.class ? 0 : null;
                    }
                });
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).get();

        activity.handleLimitedFunctionality(device);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(LimitedFunctionalityActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("AA:BB", started.getStringExtra("EXTRA_BT_ADDRESS"));
        assertTrue(AppContainer.getInstance(activity).preferences.getBoolean("key_limited_functionality_config_AA:BB", false));
    }
}
