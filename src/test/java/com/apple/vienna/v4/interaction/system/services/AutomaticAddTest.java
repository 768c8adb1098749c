/*
 * Checks one end-to-end path against the container that PhoneProcess.start brings up. Binding the
 * scan service with a product filter must leave BleScanManager scanning with that filter, and
 * handing a found device to the add service must leave ConnectionManager2 connecting. The scan
 * state lives in static BleScanManager fields and the connection manager is a shared instance. For
 * that reason, tearDown resets the scanning flag, the scanner, the active device and the
 * connecting flag, then stops Koin for the next test.
 */
package com.apple.vienna.v4.interaction.system.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.PhoneProcess;
import unnamed.BleScanManager;

/**
 * Automatic add on the real app start: BeatsBudService scans through the BleScanManager the app's
 * Koin modules build, and AutomaticallyAddJobIntentService hands a found device the catalogue does
 * not know yet to ConnectionManager2.connectDevice.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class AutomaticAddTest {
    @After
    public void tearDown() {
        BleScanManager.scanning = false;
        BleScanManager.scanner = null;
        ConnectionManager2 manager = (ConnectionManager2) ConnectionManager.getInstance(RuntimeEnvironment.getApplication());
        manager.activeDevice = null;
        manager.connecting = false;
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void theBoundServiceScansForItsProductAndAFoundDeviceIsConnected() {
        Application app = PhoneProcess.start();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Bluetooth is switched on in the shadow adapter before the service is created.
        shadowOf(adapter).setEnabled(true);

        Intent bind = new Intent(app, BeatsBudService.class).putExtra("EXTRA_PRODUCT_FILTER", 8203);
        BeatsBudService service = Robolectric.buildService(BeatsBudService.class, bind).create().get();
        // buildService only creates the service, so the bind is driven by hand; the scan checks
        // come right after it.
        service.onBind(bind);
        assertTrue(BleScanManager.scanning);
        // The filter 8203 from the bind extra reaches BleScanManager unchanged.
        assertEquals(8203, BleScanManager.productFilterId);

        BluetoothDevice found = adapter.getRemoteDevice("00:11:22:33:44:66");
        // A pair of headphones (major class audio/video, minor headphones): its adapter types are tried.
        shadowOf(found).setBluetoothClass(org.robolectric.util.ReflectionHelpers.callConstructor(android.bluetooth.BluetoothClass.class,
                org.robolectric.util.ReflectionHelpers.ClassParameter.from(int.class, 0x240418)));
        AutomaticallyAddJobIntentService add = Robolectric.buildService(AutomaticallyAddJobIntentService.class).create().get();
        // onHandleWork is called on the test thread, so its effect on the connection manager is
        // visible to the next line. The device goes in under the same key string as
        // BluetoothDevice.EXTRA_DEVICE.
        add.onHandleWork(new Intent().putExtra("android.bluetooth.BluetoothDevice", found));
        assertTrue(((ConnectionManager2) ConnectionManager.getInstance(app)).connecting);
    }
}
