/*
 * Debug screen that picks its first fragment from the launching intent and sets the toolbar title
 * through setActionTitle. onCreate shows FindMyDebugDeviceFragment when the extras carry
 * session_id 1322 and CommandFragment otherwise. The options menu can switch back to the command
 * fragment or only retitle the screen for color selection.
 */
package com.apple.vienna.v4.interaction.presentation.screens.debug;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import unnamed.BaseActivity;

import com.apple.bnd.R;

import unnamed.CommandFragment;
import unnamed.ContextDrawables;
import unnamed.FindMyDebugDeviceFragment;

public final class DebugActivity extends BaseActivity {
    @Override
    public final void onCreate(Bundle bundle) {
        boolean findMySession;
        super.onCreate(bundle);
        setContentView(R.layout.activity_debug);
        Bundle extras = getIntent().getExtras();
        // No extras, or any session_id other than 1322 (getInt yields 0 for an absent key), leads
        // to the command screen.
        if (!(extras == null || extras.getInt("session_id") != 1322)) {
            findMySession = true;
        } else {
            findMySession = false;
        }
        if (findMySession) {
            setActionTitle("Find my selection");
            setFragment(new FindMyDebugDeviceFragment());
        } else {
            setActionTitle("Send command");
            setFragment(new CommandFragment());
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setHomeAsUpIndicator(ContextDrawables.getDrawable(this, R.drawable.ic_arrow_back));
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        int itemId = menuItem.getItemId();
        // Item id 16908332 finishes the activity and still falls through to the superclass; the
        // color item changes only the title and sets no fragment.
        if (itemId != 16908332) {
            if (itemId == R.id.menu_cli) {
                setActionTitle("Send command");
                setFragment(new CommandFragment());
                return true;
            } else if (itemId == R.id.menu_select_color) {
                setActionTitle("Color selection");
                return true;
            }
        } else {
            finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Because of the null check, a layout without action_title turns this call into a no-op.
     */
    public final void setActionTitle(String str) {
        TextView textView = (TextView) findViewById(R.id.action_title);
        if (textView != null) {
            textView.setText(str);
        }
    }
}
