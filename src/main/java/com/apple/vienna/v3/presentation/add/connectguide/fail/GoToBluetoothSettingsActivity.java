package com.apple.vienna.v3.presentation.add.connectguide.fail;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.a_2;
import androidx.fragment.app.e0_2;

import com.apple.bnd.R;

import bluetooth.BluetoothSettingsFragment;

import unnamed.BaseActivity;

public class GoToBluetoothSettingsActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_go_to_bluetooth_settings);

        e0_2 fragmentManager = m0();

        a_2 transaction = new a_2(fragmentManager);
        transaction.d(R.id.fragment_container, new BluetoothSettingsFragment(), null);
        transaction.f();
    }

    @Override
    public final void finish() {
        setResult(Activity.RESULT_OK);
        super.finish();
        // Must come after super.finish() to replace the default exit animation.
        overridePendingTransition(android.R.anim.fade_in, R.anim.slide_to_bottom);
    }

    @Override
    public final void onBackPressed() {
        finish();
    }
}
