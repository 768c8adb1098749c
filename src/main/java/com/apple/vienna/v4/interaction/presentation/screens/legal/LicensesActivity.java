/*
 * Shows a licenses screen whose header line reports the build date. onCreate formats
 * BuildDateHolder.buildDate in the default locale's long date style and inserts it into a string
 * resource. It then sets up the toolbar with a back arrow and applies insets. Finally it starts a
 * LoadLicensesTask that holds this activity and a LicenseLoader as its callback.
 */
package com.apple.vienna.v4.interaction.presentation.screens.legal;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import com.apple.bnd.R;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;

import unnamed.LicenseLoader;
import unnamed.LoadLicensesTask;
import unnamed.BuildDateHolder;
import unnamed.BaseToolbarActivity;
import unnamed.InsetsHelper;

public class LicensesActivity extends BaseToolbarActivity {
    public static final int TRANSITION_NONE = 0;
    /**
     * Set in the constructor with this activity attached; onCreate builds a separate LicenseLoader
     * for the task's callback rather than reusing this one.
     */
    @NotNull
    public final LicenseLoader licenseLoader;
    
    public LicensesActivity() {
        final LicenseLoader loader = new LicenseLoader();
        loader.activity = this;
        this.licenseLoader = loader;
    }
    
    @Override
    public final void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_licenses);
        final TextView textView = (TextView)this.findViewById(R.id.tv_licenses_last_update);
        final View viewById = this.findViewById(R.id.root);
        // The root gets flags (false, false) with 14, and the toolbar later gets (true, false)
        // with 8.
        InsetsHelper.applyInsets(viewById, false, false, 14);
        final Date buildDate = BuildDateHolder.buildDate;
        // Style 1 is DateFormat.LONG, applied in the default locale.
        final DateFormat dateInstance = DateFormat.getDateInstance(1);
        final String s = dateInstance.format(buildDate);
        // The resource string must contain one format specifier that takes the formatted date,
        // which is passed as a one-element argument array.
        final String string = String.format(this.getString(R.string.license_screen_header_last_update), Arrays.copyOf(new Object[] { s }, 1));
        textView.setText((CharSequence)string);
        final View viewById2 = this.findViewById(R.id.toolbar);
        final Toolbar toolbar = (Toolbar)viewById2;
        this.setSupportActionBar((Toolbar)viewById2);
        final ActionBar value = this.getSupportActionBar();
        if (value != null) {
            value.setDisplayHomeAsUpEnabled(true);
            value.setHomeAsUpIndicator(AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back_white_24dp));
            value.setTitle("");
            value.setHomeButtonEnabled(true);
        }
        InsetsHelper.applyInsets((View)toolbar, true, false, 8);
        final LicenseLoader loader = new LicenseLoader();
        loader.activity = this;
        // The task is given the activity and the loader before execute starts it with no
        // arguments; this happens after the toolbar is already in place.
        final LoadLicensesTask loadLicensesTask = new LoadLicensesTask();
        loadLicensesTask.activity = this;
        loadLicensesTask.callback = loader;
        loadLicensesTask.execute(new Void[0]);
        InsetsHelper.applyWindowStyle(this.getWindow());
    }
    
    @Override
    public final boolean onOptionsItemSelected(@NotNull final MenuItem menuItem) {
        // Only this item id finishes the activity, yet true is returned for every item.
        if (menuItem.getItemId() == 16908332) {
            this.finish();
        }
        return true;
    }
}
