/*
 * Shows legal text in a transparent, non-zooming WebView under a toolbar; the content comes from a
 * view model created on first use. The constructor prepares a SafeLazy for that view model.
 * onCreate checks the nested action bar views and then the outer views, and builds a two-level
 * binding from them. It then configures the WebView, toolbar and insets, observes the view model's
 * LiveData and starts loading through LegalContentLoader. If a required view is missing, onCreate
 * logs its resource name and returns without setting content.
 */
package com.apple.vienna.v4.interaction.presentation.screens.legal;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.apple.bnd.R;
import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import androidx.lifecycle.MutableLiveData;
import unnamed.Logger3;
import unnamed.SafeLazy;
import unnamed.StateFlowViewModel;
import unnamed.TabIndicatorHelper;
import unnamed.ObserverWrapper;
import unnamed.ViewGroupHelper;
import unnamed.TaskDispatcher;
import unnamed.ViewFinder;
import unnamed.BaseToolbarActivity;
import unnamed.MultiTouchListener;
import unnamed.ActionBarHolder;
import unnamed.ActionDispatcher2;

public final class LegalActivity extends BaseToolbarActivity {
    public static final int TRANSITION_NONE = 0;

    /**
     * root is the LinearLayout, first the ActionBarHolder whose first field is the toolbar, and
     * second the WebView. Stays null until onCreate finds every view.
     */
    @Nullable
    public ViewGroupHelper binding;
    
    /**
     * SafeLazy defers building the view model until getValue is first called in onCreate. Its
     * TaskDispatcher initializer, built with 17, carries this activity as its payload.
     */
    @NotNull
    public final SafeLazy viewModelLazy$delegate;
    
    public LegalActivity() {
        final TaskDispatcher initializer = new TaskDispatcher(17);
        initializer.payload = this;
        this.viewModelLazy$delegate = new SafeLazy(initializer);
    }
    
    @Override
    public final void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        final View view = this.getLayoutInflater().inflate(R.layout.activity_legal, null, false);
        // Every view the layout requires must be present; missingId names the first one that is not
        int missingId = R.id.legalActionBar;
        // The action bar is an included layout, so action_title and toolbar are looked up inside
        // actionBarView rather than in the root.
        final View actionBarView = ViewFinder.findChildViewById(view, R.id.legalActionBar);
        if (actionBarView != null) {
            int missingChildId = R.id.action_title;
            // A missing child of the action bar logs its own resource name and returns at once, so
            // the log at the end of the method only ever reports outer views.
            if ((TextView) ViewFinder.findChildViewById(actionBarView, R.id.action_title) == null) {
                Logger3.error("Missing required view with ID: ".concat(actionBarView.getResources().getResourceName(missingChildId)));
                return;
            }
            final AppBarLayout appBarLayout = (AppBarLayout) actionBarView;
            final Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(actionBarView, R.id.toolbar);
            if (toolbar == null) {
                missingChildId = R.id.toolbar;
                Logger3.error("Missing required view with ID: ".concat(actionBarView.getResources().getResourceName(missingChildId)));
                return;
            }
            // Nested holder for the included action bar: root is the AppBarLayout and first the
            // toolbar.
            final ActionBarHolder actionBarHolder = new ActionBarHolder(1);
            actionBarHolder.root = appBarLayout;
            actionBarHolder.first = toolbar;
            missingId = R.id.legal_title;
            if ((TextView) ViewFinder.findChildViewById(view, R.id.legal_title) != null) {
                missingId = R.id.legalWebView;
                final WebView legalWebView = (WebView) ViewFinder.findChildViewById(view, R.id.legalWebView);
                if (legalWebView != null) {
                    final LinearLayout rootLayout = (LinearLayout) view;
                    final ViewGroupHelper inflate = new ViewGroupHelper(4);
                    inflate.root = rootLayout;
                    inflate.first = actionBarHolder;
                    inflate.second = legalWebView;
                    this.binding = inflate;
                    this.setContentView(rootLayout);
                    ViewGroupHelper currentBinding = this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    ((WebView) currentBinding.second).setBackgroundColor(0);
                    currentBinding = this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    final WebView webView = (WebView) currentBinding.second;
                    // Zoom support and built-in zoom controls are turned off, and a
                    // MultiTouchListener receives the WebView's touch events.
                    webView.getSettings().setSupportZoom(false);
                    webView.getSettings().setBuiltInZoomControls(false);
                    webView.setOnTouchListener(new MultiTouchListener());
                    currentBinding = this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    this.setSupportActionBar((Toolbar) ((ActionBarHolder) currentBinding.first).first);
                    // The action bar is fetched here but used only after the inset calls; if it is
                    // null, the up arrow and empty title are skipped.
                    final ActionBar value = this.getSupportActionBar();
                    currentBinding = this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // The toolbar gets flags (true, false) and the WebView gets (false, true),
                    // each with the trailing 8.
                    TabIndicatorHelper.applyEdgeToEdgeDefaults((View) ((ActionBarHolder) currentBinding.first).first, true, false, 8);
                    currentBinding = this.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    TabIndicatorHelper.applyEdgeToEdgeDefaults((View) currentBinding.second, false, true, 8);
                    if (value != null) {
                        value.setDisplayHomeAsUpEnabled(true);
                        value.setTitle("");
                    }
                    final SafeLazy viewModelLazy = this.viewModelLazy$delegate;
                    // getValue triggers the lazy initializer on first use; the same SafeLazy is
                    // read again for the load call below.
                    final MutableLiveData flow = ((StateFlowViewModel) viewModelLazy.getValue()).flow;
                    // LiveData updates reach an ActionDispatcher2 (built with 22 and targeting
                    // this activity) through an ObserverWrapper. Because this activity is passed
                    // as the lifecycle owner, updates are delivered only while it is active.
                    final ActionDispatcher2 dispatcher = new ActionDispatcher2(22);
                    dispatcher.target = this;
                    final ObserverWrapper observer = new ObserverWrapper(7);
                    observer.delegate = dispatcher;
                    flow.observe(this, observer);
                    // Loading starts after the observer is attached and just before the window
                    // insets are configured.
                    LegalContentLoader.load((StateFlowViewModel) viewModelLazy.getValue());
                    TabIndicatorHelper.configureWindowInsets(this.getWindow());
                    return;
                }
            }
        }
        // Reached when legalActionBar, legal_title or legalWebView is absent; missingId names the
        // first of these that failed.
        Logger3.error("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    
    @Override
    public final boolean onOptionsItemSelected(@NotNull final MenuItem menuItem) {
        // This item id closes the screen directly with finish and is reported as consumed; other
        // ids go to the superclass.
        if (menuItem.getItemId() == 16908332) {
            this.finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
