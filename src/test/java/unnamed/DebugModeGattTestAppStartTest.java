/*
 * Walks the running app from the settings drawer through developer mode into the GATT test screen
 * and then one device's screen, building each activity from the intent the previous one started. A
 * connected device is placed on the ConnectionManager2 singleton, and the shadow adapter reports
 * one bonded device, which is the single row the list should show. The device screen's button then
 * drives the firmware Transport taken from Koin. The test supplies the discoverable service, the
 * connection, the descriptor write and the device's answer through the shadow GATT and the
 * transport's callback, and waits with FakeDevices.idleUntil after each step.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apple.beats.BeatsBase;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.application.managers.ConnectionManager;
import com.apple.vienna.v4.application.managers.ConnectionManager2;
import com.apple.vienna.v4.interaction.presentation.screens.appsettings.AppSettingsActivity;
import com.apple.vienna.v4.interaction.presentation.screens.debugmode.DebugModeActivity;
import com.apple.vienna.v4.interaction.presentation.screens.gatttest.GattTestActivity;
import com.apple.vienna.v4.interaction.presentation.screens.gatttest.bluetoothdevice.BluetoothDeviceActivity;
import com.google.android.material.navigation.NavigationView;

import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.koin.core.qualifier.QualifierKt;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import host.DebugMenu;
import host.FakeDevices;
import host.PhoneProcess;

/** On the running app with the debug setting on and a device connected: developer mode's GATT test lists the devices the Bluetooth adapter reports and opens one, whose connect button connects it over GATT. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DebugModeGattTestAppStartTest {
    @After
    public void tearDown() {
        ((ConnectionManager2) ConnectionManager.getInstance(RuntimeEnvironment.getApplication())).activeDevice = null;
        GlobalContext.INSTANCE.stopKoin();
    }


    @Test
    public void developerModesGattTestListsTheAdaptersDevicesAndOpensOne() {
        Application app = PhoneProcess.start();
        // A connected device is set straight on the manager's field, matching the connected-device
        // precondition this test names.
        BeatsDevice connected = new BeatsDevice("00:11:22:33:44:02", BeatsBase.AdapterType.BCD);
        connected.setDeviceName("Fake Beats");
        connected.setIsConnected(true);
        ((ConnectionManager2) ConnectionManager.getInstance(app)).activeDevice = connected;
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        BluetoothDevice bonded = adapter.getRemoteDevice("00:11:22:33:44:55");
        // The bonded set holds exactly one device, so the list below has one row.
        Shadows.shadowOf(adapter).setBondedDevices(Collections.singleton(bonded));

        AppSettingsActivity settings = Robolectric.buildActivity(AppSettingsActivity.class).setup().get();
        NavigationView drawer = settings.findViewById(R.id.navigation_view);
        // performIdentifierAction returns true when the drawer handled the develop_mode item; the
        // intent it started is read back next.
        assertTrue(drawer.getMenu().performIdentifierAction(R.id.develop_mode, 0));
        Intent opened = Shadows.shadowOf(settings).getNextStartedActivity();
        DebugModeActivity debug = Robolectric.buildActivity(DebugModeActivity.class, opened).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // DebugMenu.entry finds the row labelled "Gatt Test"; clicking it starts GattTestActivity.
        DebugMenu.entry(debug, "Gatt Test").performClick();
        Intent gatt = Shadows.shadowOf(debug).getNextStartedActivity();
        assertEquals(GattTestActivity.class.getName(), gatt.getComponent().getClassName());

        GattTestActivity test = Robolectric.buildActivity(GattTestActivity.class, gatt).setup().get();
        LinearLayout list = test.findViewById(R.id.device_list);
        assertEquals(1, list.getChildCount());
        // The row text begins with a line break, followed by the bonded device's address.
        assertEquals("\n00:11:22:33:44:55", ((TextView) list.getChildAt(0)).getText().toString());

        // a row opens that device's screen
        list.getChildAt(0).performClick();
        Intent detail = Shadows.shadowOf(test).getNextStartedActivity();
        assertEquals(BluetoothDeviceActivity.class.getName(), detail.getComponent().getClassName());
        BluetoothDeviceActivity device = Robolectric.buildActivity(BluetoothDeviceActivity.class, detail).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:11:22:33:44:55", ((TextView) device.findViewById(R.id.tvMacAddress)).getText().toString());
        // The device screen opens disconnected, with the button offering to connect.
        assertEquals("DISCONNECTED", ((TextView) device.findViewById(R.id.tvGattState)).getText().toString());
        assertEquals("Connect GATT", ((TextView) device.findViewById(R.id.btnConnectGatt)).getText().toString());

        // the connect button connects the app's firmware GATT session to the device
        TextView state = device.findViewById(R.id.tvGattState);
        device.findViewById(R.id.btnConnectGatt).performClick();
        // The click's work is posted, so the test waits until the state label reads CONNECTING.
        FakeDevices.idleUntil(() -> "CONNECTING".equals(state.getText().toString()));
        assertEquals("CONNECTING", state.getText().toString());
        // The transport under the firmware qualifier is the one the button drives, and its gatt
        // field holds the link the click opened.
        BluetoothGattTransport transport = (BluetoothGattTransport) org.koin.java.KoinJavaComponent.get(Transport.class, QualifierKt.named("firmware"));
        BluetoothGatt link = transport.gatt;
        // The service and its indicate characteristic use PairingRequest's UUIDs; the client
        // configuration descriptor is added because indications are turned on by writing to it.
        BluetoothGattService service = new BluetoothGattService(PairingRequest.FALLBACK_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(PairingRequest.CHARACTERISTIC_UUID, BluetoothGattCharacteristic.PROPERTY_INDICATE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        characteristic.addDescriptor(new BluetoothGattDescriptor(BluetoothGattTransport.clientConfigUuid, BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(characteristic);
        // The service is registered before the connection is reported, so it is there for the
        // transport's service discovery.
        Shadows.shadowOf(link).addDiscoverableService(service);
        Shadows.shadowOf(link).notifyConnection("00:11:22:33:44:55");
        FakeDevices.idleUntil(() -> transport.getConnectionState().getValue() instanceof ConnectedState);
        // Status 0 is BluetoothGatt.GATT_SUCCESS; the screen turns CONNECTED only after this
        // descriptor write, not when the transport first reports ConnectedState.
        transport.getGattCallback().onDescriptorWrite(link, characteristic.getDescriptor(BluetoothGattTransport.clientConfigUuid), 0);
        FakeDevices.idleUntil(() -> "CONNECTED".equals(state.getText().toString()));
        assertEquals("CONNECTED", state.getText().toString());
        assertEquals("Disconnect GATT", ((TextView) device.findViewById(R.id.btnConnectGatt)).getText().toString());

        // an answer from the device passes the UARP check
        transport.getGattCallback().onCharacteristicChanged(link, characteristic, new byte[] {0x01, 0x0c, 0x0d});
        // The label is polled until it starts with PASSED, after the characteristic change above
        // delivered the device's answer.
        TextView check = device.findViewById(R.id.tvCountUARPTest);
        FakeDevices.idleUntil(() -> check.getText().toString().startsWith("PASSED"));
        assertEquals("PASSED (2)", check.getText().toString());

        // pressed again, the button disconnects
        device.findViewById(R.id.btnConnectGatt).performClick();
        // A second press disconnects, and the transport then drops its link, so gatt reads null.
        FakeDevices.idleUntil(() -> "DISCONNECTED".equals(state.getText().toString()));
        assertEquals("DISCONNECTED", state.getText().toString());
        assertEquals(null, transport.gatt);
    }
}
