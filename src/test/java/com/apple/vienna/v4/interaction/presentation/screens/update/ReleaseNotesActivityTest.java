package com.apple.vienna.v4.interaction.presentation.screens.update;

// The device is a java.lang.reflect.Proxy of BeatsDeviceApi: connected, serial "SERIAL1".

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import com.apple.bnd.R;
import com.apple.vienna.v4.application.managers.BeatsDeviceApi;
import com.apple.vienna.v4.coreutil.model.data.Firmware;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppContainer;

@RunWith(RobolectricTestRunner.class)
public class ReleaseNotesActivityTest {
    @Test
    public void theSavedFirmwaresNotesAreShown() {
        BeatsDeviceApi device = (BeatsDeviceApi) Proxy.newProxyInstance(BeatsDeviceApi.class.getClassLoader(),
                new Class[]{BeatsDeviceApi.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "isConnected": return true;
                        case "getSerialNumber": return "SERIAL1";
                        case "containsFeature": return false;
                        default: return method.getReturnType() == boolean.class ? false
                                : method.getReturnType() == int.class ? 0 : null;
                    }
                });
        ActivityController<ReleaseNotesActivity> controller = Robolectric.buildActivity(ReleaseNotesActivity.class).create();
        ReleaseNotesActivity activity = controller.get();
        Firmware firmware = new Firmware();
        firmware.setReleaseNotes("<b>Better</b> sound");
        AppContainer.getInstance(activity).putFirmware("SERIAL1", firmware);
        activity.updateController.device = device;

        controller.start().resume();

        TextView notes = activity.findViewById(R.id.release_notes_description);
        assertEquals("Better sound", notes.getText().toString());
    }
}
