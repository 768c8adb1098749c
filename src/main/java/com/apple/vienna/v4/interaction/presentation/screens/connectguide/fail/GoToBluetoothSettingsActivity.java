/*
 * Hosts a BluetoothSettingsFragment in the fragment container. Every exit, including the back key,
 * reports RESULT_OK to the caller and slides the screen toward the bottom.
 */
package com.apple.vienna.v4.interaction.presentation.screens.connectguide.fail;

import android.app.Activity;
import android.os.Bundle;

import com.apple.bnd.R;

import unnamed.BaseActivity;

public class GoToBluetoothSettingsActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_go_to_bluetooth_settings);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.fragment_container, new BluetoothSettingsFragment(), null)
                .commit();
    }

    @Override
    public final void finish() {
        setResult(Activity.RESULT_OK);
        super.finish();
        // Called after super.finish() so this exit animation replaces the default one.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_to_bottom);
    }

    @Override
    public final void onBackPressed() {
        finish();
    }
}
