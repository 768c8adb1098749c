/*
 * Activity that inflates debug_mode_activity and adds a DebugModeFragment into R.id.container only
 * on a fresh start. The null bundle check skips the add after recreation, when the fragment
 * manager restores the existing fragment, so no duplicate is stacked.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debugmode;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.FragmentManager;

import com.apple.bnd.R;

import unnamed.DebugModeFragment;

public final class DebugModeActivity extends AppCompatActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.debug_mode_activity);
        if (bundle == null) {
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.container, new DebugModeFragment(), null);
            transaction.commit();
        }
    }
}
