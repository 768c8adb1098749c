package com.apple.vienna.v4.interaction.presentation.screens.customconfiguration;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.apple.beats.BeatsBase;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.android.ext.koin.KoinExtKt;
import org.koin.core.context.DefaultContextExtKt;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import kotlin.Unit;
import unnamed.BeatsControllerImpl;
import unnamed.BudSide;
import unnamed.CustomConfigKind;
import unnamed.DefaultModules;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsCustomConfigurationActivityTest {
    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    private BeatsDevice connectDevice(Application app) {
        DefaultContextExtKt.startKoin(koin -> {
            KoinExtKt.androidContext(koin, app);
            koin.modules(DefaultModules.LIST);
            return Unit.INSTANCE;
        });
        BeatsDevice device = new BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD);
        device.controller = new BeatsControllerImpl(BeatsBase.AdapterType.BCD);
        device.setIsConnected(true);
        ((ConnectionManager2) ConnectionManager.getInstance(app)).activeDevice = device;
        return device;
    }

    private SettingsCustomConfigurationActivity open(Application app, CustomConfigKind kind) {
        Intent intent = new Intent(app, SettingsCustomConfigurationActivity.class);
        intent.putExtra("CustomConfigurationConfig", kind);
        intent.putExtra("CustomConfigurationTitle", "Controls");
        intent.putExtra("CustomConfigurationBudSide", BudSide.LEFT);
        return Robolectric.buildActivity(SettingsCustomConfigurationActivity.class, intent).setup().get();
    }

    @Test
    public void microphoneScreenSendsTheChosenSideToTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        BeatsDevice device = connectDevice(app);
        SettingsCustomConfigurationActivity activity = open(app, CustomConfigKind.MICROPHONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.automaticallyIconMicrophone).getVisibility());

        activity.findViewById(R.id.rightButtonMicrophone).performClick();

        assertEquals(2, device.getMicrophoneMode());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rightIconMicrophone).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.automaticallyIconMicrophone).getVisibility());
    }

    @Test
    public void noiseControlRotationKeepsAtLeastTwoModes() {
        Application app = RuntimeEnvironment.getApplication();
        BeatsDevice device = connectDevice(app);
        device.listeningModeRotation = 7;
        SettingsCustomConfigurationActivity activity = open(app, CustomConfigKind.BUTTON_MODE_NOISE_CONTROL);

        // off leaves the rotation: noise cancelling and transparency are left (code 6)
        activity.findViewById(R.id.off).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(6, device.getListeningModeRotation());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.offImgSelect).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.onImgSelect).getVisibility());

        // with two modes left, neither can go
        activity.findViewById(R.id.on).performClick();
        assertEquals(6, device.getListeningModeRotation());

        // off comes back: all three again (code 7)
        activity.findViewById(R.id.off).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(7, device.getListeningModeRotation());
    }
}
