/*
 * Displays one library's name and its HTML description. Both come from a Library parcelable stored
 * under "instance" inside the "license_detail_key" bundle extra of the launching intent. onCreate
 * sets the layout first so the findViewById calls resolve. It then fills in the name, loads the
 * description into a transparent WebView with zoom turned off, applies insets, and sets up the
 * toolbar with a back arrow and an empty title.
 */
package com.apple.vienna.v4.interaction.presentation.screens.legal;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.Toolbar;

import com.apple.bnd.R;
import com.apple.vienna.v4.coreutil.model.data.Library;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.InsetsHelper;
import unnamed.BaseToolbarActivity;
import unnamed.MultiTouchListener;

public class LicenseDetailActivity extends BaseToolbarActivity {
    @Override
    public final void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_license_detail);
        // Precondition: the launching intent must carry this nested bundle with a Library under
        // "instance", because both the name and the description are read from it.
        final Library library = (Library)this.getIntent().getBundleExtra("license_detail_key").getParcelable("instance");
        ((TextView)this.findViewById(R.id.tv_library_name)).setText((CharSequence)library.getName());
        final WebView webView = (WebView)this.findViewById(R.id.webview_description);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.setOnTouchListener(new MultiTouchListener());
        webView.setBackgroundColor(0);
        // The description is rendered as text/html, with null passed as the encoding.
        webView.loadData(library.getDescription(), "text/html", (String)null);
        final View rootView = this.findViewById(R.id.root);
        InsetsHelper.applyInsets(rootView, true, true, 8);
        this.setSupportActionBar((Toolbar)this.findViewById(R.id.toolbar));
        final ActionBar value = this.getSupportActionBar();
        if (value != null) {
            value.setDisplayHomeAsUpEnabled(true);
            value.setHomeAsUpIndicator(AppCompatResources.getDrawable(this, R.drawable.ic_arrow_back_white_24dp));
            value.setTitle("");
            value.setHomeButtonEnabled(true);
        }
        InsetsHelper.applyWindowStyle(this.getWindow());
    }
    
    @Override
    public final boolean onOptionsItemSelected(@NotNull final MenuItem menuItem) {
        // Only this item id finishes the activity, but every item returns true, so no item reaches
        // the superclass handler.
        if (menuItem.getItemId() == 16908332) {
            this.finish();
        }
        return true;
    }
}
