package com.apple.vienna.v3.presentation.debugmode;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.FragmentManager;

import com.apple.bnd.R;

import debugscreen.DebugModeFragment;

public final class DebugModeActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.debug_mode_activity);
        // Add the fragment only on first creation. After recreation the fragment manager restores
        // it, so adding it again would stack a second copy.
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            BackStackRecord transaction = new BackStackRecord(supportFragmentManager);
            transaction.d(R.id.container, new DebugModeFragment(), null);
            transaction.i();
        }
    }
}
