package com.apple.vienna.v4.interaction.presentation.screens.localizationcheck;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import kotlin.Unit;
import unnamed.DefaultModules;
import unnamed.ProductCatalog;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FakeDeviceActivityTest {
    @After
    public void tearDown() {
        ProductCatalog.cache.clear();
        GlobalContext.INSTANCE.stopKoin();
    }

    private static BeatsDevice device(String address, String name) {
        BeatsDevice device = new BeatsDevice(address, BeatsBase.AdapterType.BCD);
        device.setDeviceName(name);
        ProductCatalog.cache.put(address, device);
        return device;
    }

    @Test
    public void collectionListsTheKeptDevicesAndMarksOnlyTheConnectedOne() {
        Application app = RuntimeEnvironment.getApplication();
        DefaultContextExtKt.startKoin(koin -> {
            KoinExtKt.androidContext(koin, app);
            koin.modules(DefaultModules.LIST);
            return Unit.INSTANCE;
        });
        device("00:11:22:33:44:01", "Alpha");
        BeatsDevice connected = device("00:11:22:33:44:02", "Beta");
        connected.setIsConnected(true);
        ((ConnectionManager2) ConnectionManager.getInstance(app)).activeDevice = connected;

        FakeDeviceActivity activity = Robolectric.buildActivity(FakeDeviceActivity.class).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = activity.findViewById(R.id.collectionRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(View.GONE, activity.findViewById(R.id.emptyView).getVisibility());
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            String name = ((TextView) row.findViewById(R.id.deviceNameView)).getText().toString();
            int mark = row.findViewById(R.id.statusConnectedView).getVisibility();
            assertEquals(name, name.equals("Beta") ? View.VISIBLE : View.GONE, mark);
        }
        assertEquals(2, list.getChildCount());
    }
}
