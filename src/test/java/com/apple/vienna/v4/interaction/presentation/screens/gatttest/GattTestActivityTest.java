/*
 * Checks that GattTestActivity adds one row to its device_list for each bonded device the
 * Bluetooth adapter reports. A single bonded device is set on the shadow adapter before the
 * activity is created; its row must end with the device's address and carry an AddressHolder tag
 * that holds that same BluetoothDevice.
 */
package com.apple.vienna.v4.interaction.presentation.screens.gatttest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.apple.bnd.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

import unnamed.AddressHolder;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class GattTestActivityTest {
    @Test
    public void listsTheDevicesTheAdapterReports() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice device = adapter.getRemoteDevice("00:11:22:33:44:55");
        // The bonded set is fixed before setup, and the list is checked without idling the looper,
        // so the rows have to be built during setup.
        Shadows.shadowOf(adapter).setBondedDevices(Collections.singleton(device));
        GattTestActivity activity = Robolectric.buildActivity(GattTestActivity.class).setup().get();
        LinearLayout list = activity.findViewById(R.id.device_list);
        assertEquals(1, list.getChildCount());
        TextView row = (TextView) list.getChildAt(0);
        assertTrue(row.getText().toString().endsWith("00:11:22:33:44:55"));
        assertEquals(device, ((AddressHolder) row.getTag()).device);
    }
}
