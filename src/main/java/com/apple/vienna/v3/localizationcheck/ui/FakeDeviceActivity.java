/*
 * Shows a list of fake devices and, for a chosen device, a details screen, with each screen pushed
 * as a fragment onto one container. onCreate shows DeviceListFragment first, and onDeviceInfo
 * pushes a DeviceInfoFragment carrying the chosen DeviceInfo. Back and the toolbar's up arrow both
 * go through popFragmentOrFinish, which pops one fragment or closes the activity once only the
 * list remains. openSettings sends a notification for the connected device, then clears the task
 * and opens SettingsActivity.
 */
package com.apple.vienna.v3.localizationcheck.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import callback.DeviceInfoListener;

import com.apple.bnd.R;
import com.apple.vienna.v3.managers.BeatsDevice;
import com.apple.vienna.v3.managers.ConnectionManager;
import com.apple.vienna.v3.presentation.settings.SettingsActivity;

import fragments.DeviceInfoFragment;
import fragments.DeviceListFragment;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import model.DeviceInfo;

import notification.BeatsNotificationHelper;

import util.DrawableUtils;

public final class FakeDeviceActivity extends AppCompatActivity implements DeviceInfoListener {
    @Override
    public final void onDeviceInfo(DeviceInfo deviceInfo) {
        DeviceInfoFragment.Companion companion = DeviceInfoFragment.companion;
        DeviceInfoFragment deviceInfoFragment = new DeviceInfoFragment();
        // When deviceInfo is null, the fragment is shown without arguments.
        if (deviceInfo != null) {
            Bundle bundle = new Bundle();
            // DeviceInfo is stored as a Serializable under this key.
            bundle.putSerializable("extra_device_info", deviceInfo);
            deviceInfoFragment.setArguments(bundle);
        }
        showFragment(deviceInfoFragment);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_fake_device);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(DrawableUtils.getDrawable(this, R.drawable.ic_arrow_back));
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        DeviceListFragment.Companion companion = DeviceListFragment.companion;
        // The list fragment is also put on the back stack, so a stack size of 1 means only the
        // list is showing.
        showFragment(new DeviceListFragment());
    }

    public final void popFragmentOrFinish() {
        int i;
        // mBackStack is null until something has been added to the back stack, and that case
        // counts as 0.
        ArrayList<BackStackRecord> list = getSupportFragmentManager().mBackStack;
        if (list != null) {
            i = list.size();
        } else {
            i = 0;
        }
        // With the list and details shown the size is 2, so details is popped. With only the list
        // the size is 1, so the activity finishes instead of leaving an empty container.
        if (i > 1) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            // The pop is enqueued, so it runs on a later pass of the fragment manager rather than
            // at once.
            supportFragmentManager.enqueueAction(supportFragmentManager.new PopBackStackState(-1, 0), false);
            return;
        }
        finish();
    }

    @Override
    public final void onBackPressed() {
        popFragmentOrFinish();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "item");
        // Up behaves like back. The item still goes on to super, whose result is returned.
        if (menuItem.getItemId() == android.R.id.home) {
            popFragmentOrFinish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    // Adds the fragment and puts it on the back stack under its class name
    public final void showFragment(Fragment fragment) {
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        BackStackRecord backStackRecord = new BackStackRecord(supportFragmentManager);
        // No tag is given, so the fragment is found only through the back-stack entry named below.
        backStackRecord.add(R.id.fragmentContainer, fragment, (String) null);
        String name = fragment.getClass().getName();
        // Mirrors addToBackStack: a transaction that disallows the back stack throws instead of
        // committing.
        if (backStackRecord.mAllowAddToBackStack) {
            backStackRecord.mAddToBackStack = true;
            backStackRecord.mName = name;
            backStackRecord.commit();
            return;
        }
        throw new IllegalStateException("This FragmentTransaction is not allowed to be added to the back stack.");
    }

    @Override
    public final void openSettings() {
        BeatsDevice beats = ConnectionManager.getInstance(this).getConnectedDevice();
        BeatsNotificationHelper notificationHelper = new BeatsNotificationHelper(this);
        String bluetoothAddress = beats.getBluetoothAddress();
        Intrinsics.checkNotNullExpressionValue(bluetoothAddress, "beats.bluetoothAddress");
        // The connected device's address is read without a null check, so this path expects a
        // device to be connected.
        notificationHelper.sendNotification(2, bluetoothAddress, beats, null, null);
        Intent intent = new Intent(this, SettingsActivity.class);
        intent.setFlags(268468224);
        // Closes this activity and those below it in the task before settings is started.
        finishAffinity();
        startActivity(intent);
    }
}
