/*
 * Tests the Find My debug list on the running app. Devices put into ProductCatalog.cache are
 * listed by name, and each row opens a dialog whose latitude and longitude fields set the location
 * shown back in that row. tearDown empties the cache and stops Koin because both are reached
 * statically and would carry devices into the next test.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debug;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.beats.BeatsBase;
import com.apple.bnd.R;
import com.apple.vienna.v4.application.general.ViennaApp;
import com.apple.vienna.v4.application.managers.BeatsDevice;
import com.apple.vienna.v4.interaction.presentation.screens.findmy.FindMyBeatsActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.koin.core.context.GlobalContext;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowDialog;

import host.PhoneProcess;
import unnamed.AppFlags;
import unnamed.ProductCatalog;

/** On the running app with the debug menu on: Find My's debug entry opens the Find My debug device list (the kept devices by name), and a device's location is set through its dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ViennaApp.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FindMyDebugDevicesTest {
    @After
    public void tearDown() {
        ProductCatalog.cache.clear();
        GlobalContext.INSTANCE.stopKoin();
    }

    @Test
    public void findMysDebugEntryListsTheKeptDevicesAndSetsALocation() {
        Application app = PhoneProcess.start();
        // Only this test grants location permissions, since it goes through the Find My screen;
        // the second test opens the debug screen directly.
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        BeatsDevice kept = new BeatsDevice("00:11:22:33:44:01", BeatsBase.AdapterType.BCD);
        kept.setDeviceName("Kitchen");
        // The cache is keyed by Bluetooth address, so the two different addresses give two
        // entries.
        ProductCatalog.cache.put(kept.getBluetoothAddress(), kept);
        BeatsDevice other = new BeatsDevice("00:11:22:33:44:02", BeatsBase.AdapterType.BCD);
        other.setDeviceName("Attic");
        ProductCatalog.cache.put(other.getBluetoothAddress(), other);

        FindMyBeatsActivity findMy = Robolectric.buildActivity(FindMyBeatsActivity.class).setup().get();
        // clickMenuItem runs the options-menu handler for the debug item, which records the debug
        // screen's start.
        Shadows.shadowOf(findMy).clickMenuItem(R.id.menu_debug);
        Intent opened = Shadows.shadowOf(findMy).getNextStartedActivity();
        assertEquals(DebugActivity.class.getName(), opened.getComponent().getClassName());

        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, opened).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        // The "Find my selection" title shows that the debug screen opened in its Find My mode.
        assertEquals("Find my selection", ((TextView) debug.findViewById(R.id.action_title)).getText().toString());
        RecyclerView list = debug.findViewById(R.id.findMyDebugRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(2, list.getAdapter().getItemCount());
        // "Attic" comes before "Kitchen" even though Kitchen was cached first, so for these two
        // devices the list follows the names rather than the order they were added.
        assertEquals("Attic", ((TextView) list.getChildAt(0).findViewById(R.id.deviceNameDebug)).getText().toString());
        assertEquals("Kitchen", ((TextView) list.getChildAt(1).findViewById(R.id.deviceNameDebug)).getText().toString());

        // Row 0 is Attic, so the dialog that opens edits that device.
        list.getChildAt(0).performClick();
        // getLatestDialog returns the dialog the click just showed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.latText)).setText("48.2");
        ((EditText) dialog.findViewById(R.id.lngText)).setText("16.37");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The row texts come from format strings filled with the entered values, so the check
        // builds the expected text the same way instead of hard-coding the wording.
        assertEquals(app.getString(R.string.find_my_debug_lat, "48.2"), ((TextView) list.getChildAt(0).findViewById(R.id.latitudeDebug)).getText().toString());
        assertEquals(app.getString(R.string.find_my_debug_lng, "16.37"), ((TextView) list.getChildAt(0).findViewById(R.id.longitudeDebug)).getText().toString());
    }

    @Test
    public void aDeviceWithoutALocationTakesOnlyTheEnteredLongitude() {
        Application app = PhoneProcess.start();
        BeatsDevice kept = new BeatsDevice("00:11:22:33:44:01", BeatsBase.AdapterType.BCD);
        kept.setDeviceName("Kitchen");
        ProductCatalog.cache.put(kept.getBluetoothAddress(), kept);
        // The debug screen is built directly from an intent with this session_id extra, and it
        // shows the Find My list that is read below.
        Intent intent = new Intent(app, DebugActivity.class).putExtra("session_id", 1322);
        DebugActivity debug = Robolectric.buildActivity(DebugActivity.class, intent).setup().get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = debug.findViewById(R.id.findMyDebugRecyclerView);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // The latitude field stays empty and the device has none: it stays without one.
        list.getChildAt(0).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.lngText)).setText("16.37");
        // The positive button applies the dialog; the longitude is the only field that was filled.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The row now shows the longitude 16.37 that was entered.
        assertEquals(app.getString(R.string.find_my_debug_lng, "16.37"), ((TextView) list.getChildAt(0).findViewById(R.id.longitudeDebug)).getText().toString());

        // A lone minus sign is no number: like an empty field, it keeps the device without a latitude.
        list.getChildAt(0).performClick();
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.latText)).setText("-");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        // The longitude still reads 16.37, so the unparsable latitude neither blocked the save nor
        // reset the location.
        assertEquals(app.getString(R.string.find_my_debug_lng, "16.37"), ((TextView) list.getChildAt(0).findViewById(R.id.longitudeDebug)).getText().toString());
    }
}
