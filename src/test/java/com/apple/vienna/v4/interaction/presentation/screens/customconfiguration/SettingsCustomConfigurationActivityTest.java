package com.apple.vienna.v4.interaction.presentation.screens.customconfiguration;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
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
import org.robolectric.annotation.Config;

import kotlin.Unit;
import unnamed.BeatsControllerImpl;
import unnamed.CustomConfigKind;
import unnamed.DefaultModules;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SettingsCustomConfigurationActivityTest {
    @After
    public void tearDown() {
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void microphoneScreenSendsTheChosenSideToTheDevice() {
        Application app = RuntimeEnvironment.getApplication();
        DefaultContextExtKt.startKoin(koin -> {
            KoinExtKt.androidContext(koin, app);
            koin.modules(DefaultModules.LIST);
            return Unit.INSTANCE;
        });
        BeatsDevice device = new BeatsDevice("00:11:22:33:44:55", BeatsBase.AdapterType.BCD);
        device.controller = new BeatsControllerImpl(BeatsBase.AdapterType.BCD);
        device.setIsConnected(true);
        ((ConnectionManager2) ConnectionManager.getInstance(app)).activeDevice = device;

        Intent intent = new Intent(app, SettingsCustomConfigurationActivity.class);
        intent.putExtra("CustomConfigurationConfig", CustomConfigKind.MICROPHONE);
        intent.putExtra("CustomConfigurationTitle", "Microphone");
        SettingsCustomConfigurationActivity activity = Robolectric.buildActivity(SettingsCustomConfigurationActivity.class, intent).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.automaticallyIconMicrophone).getVisibility());

        activity.findViewById(R.id.rightButtonMicrophone).performClick();

        assertEquals(2, device.getMicrophoneMode());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rightIconMicrophone).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.automaticallyIconMicrophone).getVisibility());
    }
}
