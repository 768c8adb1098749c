/*
 * Shows an information screen that slides up from the bottom when it opens and slides back down
 * when it closes. onCreate inflates the layout and looks up the required child views in a fixed
 * order. Only when all of them are found does it store five views in the _binding holder and wire
 * up the button, toolbar, insets and back callback. If a lookup fails, it logs that view's
 * resource name and never sets a content view. finish and onCreate each set one of the
 * transitions, and the toolbar's handled item is routed through onBackPressed.
 */
package com.apple.vienna.v4.interaction.presentation.screens.heartratelearnmore;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.apple.bnd.R;
import com.google.android.material.appbar.AppBarLayout;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.BaseActivity;
import unnamed.Logger3;
import unnamed.ViewClickDispatcher;
import unnamed.TabIndicatorHelper;
import androidx.appcompat.app.ActionBar;
import unnamed.UiActionTask;
import unnamed.ViewFinder;
import unnamed.BroadcastHelper;
import unnamed.ContextDrawables;

public final class HeartRateLearnMoreActivity extends BaseActivity {
    public static final int DEFAULT_ID = 0;
    /**
     * Slots read later by position: root is the ConstraintLayout, first the gradient view, second
     * the button, third the toolbar and fourth the top image. Stays null until onCreate finds
     * every lookup.
     */
    @Nullable
    public BroadcastHelper _binding;
    
    @Override
    public final void finish() {
        // super.finish() runs first, then the close transition (type 1) is overridden so that
        // leaving plays slide_to_bottom, matching the slide_from_bottom entry set in onCreate.
        super.finish();
        this.overrideActivityTransition(1, 17432576, R.anim.slide_to_bottom);
    }
    
    @Override
    public final void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        // The open transition (type 0) is registered before any content is set, so launching this
        // screen slides it up from the bottom; 0 is passed for the other animation.
        this.overrideActivityTransition(0, R.anim.slide_from_bottom, 0);
        // Inflated with a null parent and attach set to false, so the tree is not placed on screen
        // until setContentView below.
        final View view = this.getLayoutInflater().inflate(R.layout.activity_heart_rate_learn_more, null, false);
        // Every view the layout requires must be present; missingId names the first one that is not
        int missingId = R.id.app_bar_layout;
        if ((AppBarLayout) ViewFinder.findChildViewById(view, R.id.app_bar_layout) != null) {
            missingId = R.id.body;
            if ((TextView) ViewFinder.findChildViewById(view, R.id.body) != null) {
                missingId = R.id.bottomGradientView;
                // Kept as a plain View because the holder only needs it as a View; the other
                // checked-only views (body, guidelines, scroll view, title) are not stored.
                final View gradientView = ViewFinder.findChildViewById(view, R.id.bottomGradientView);
                if (gradientView != null) {
                    missingId = R.id.button;
                    final Button button = (Button) ViewFinder.findChildViewById(view, R.id.button);
                    if (button != null) {
                        missingId = R.id.guide_end_90;
                        if ((Guideline) ViewFinder.findChildViewById(view, R.id.guide_end_90) != null) {
                            missingId = R.id.guide_start_10;
                            if ((Guideline) ViewFinder.findChildViewById(view, R.id.guide_start_10) != null) {
                                missingId = R.id.guideline_bottom;
                                if ((Guideline) ViewFinder.findChildViewById(view, R.id.guideline_bottom) != null) {
                                    missingId = R.id.scrollView;
                                    if ((ScrollView) ViewFinder.findChildViewById(view, R.id.scrollView) != null) {
                                        missingId = R.id.title;
                                        if ((TextView) ViewFinder.findChildViewById(view, R.id.title) != null) {
                                            missingId = R.id.toolbar;
                                            final Toolbar toolbar = (Toolbar) ViewFinder.findChildViewById(view, R.id.toolbar);
                                            if (toolbar != null) {
                                                missingId = R.id.topImage;
                                                final ImageView topImage = (ImageView) ViewFinder.findChildViewById(view, R.id.topImage);
                                                if (topImage != null) {
                                                    final ConstraintLayout layout = (ConstraintLayout) view;
                                                    // Built only once every lookup above has succeeded.
                                                    // The first argument, 1, differs from the 2 used for
                                                    // the same holder class on the privacy policy
                                                    // screen.
                                                    final BroadcastHelper inflate = new BroadcastHelper(1, false);
                                                    inflate.root = layout;
                                                    inflate.first = gradientView;
                                                    inflate.second = button;
                                                    inflate.third = toolbar;
                                                    inflate.fourth = topImage;
                                                    this._binding = inflate;
                                                    this.setContentView(layout);
                                                    // Each read of _binding re-checks for null and
                                                    // throws Kotlin's uninitialized-property exception.
                                                    // The field was assigned just above, so on this path
                                                    // those branches are not taken.
                                                    BroadcastHelper currentBinding = this._binding;
                                                    if (currentBinding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                        throw null;
                                                    }
                                                    final Button actionButton = (Button) currentBinding.second;
                                                    // Clicks on the stored button go to a
                                                    // ViewClickDispatcher built with 23 and this
                                                    // activity as its target.
                                                    final ViewClickDispatcher clickDispatcher = new ViewClickDispatcher(23);
                                                    clickDispatcher.target = this;
                                                    actionButton.setOnClickListener(clickDispatcher);
                                                    currentBinding = this._binding;
                                                    if (currentBinding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                        throw null;
                                                    }
                                                    // The toolbar must be installed as the support
                                                    // action bar before getSupportActionBar is read, or
                                                    // the settings below would not apply to it.
                                                    this.setSupportActionBar((Toolbar) currentBinding.third);
                                                    final ActionBar value = this.getSupportActionBar();
                                                    if (value != null) {
                                                        // The empty title leaves only the white back arrow
                                                        // in the toolbar; a null action bar skips all four
                                                        // settings.
                                                        value.setTitle("");
                                                        value.setHomeAsUpIndicator(ContextDrawables.getDrawable(this, R.drawable.ic_arrow_back_white_24dp));
                                                        value.setDisplayHomeAsUpEnabled(true);
                                                        value.show();
                                                    }
                                                    currentBinding = this._binding;
                                                    if (currentBinding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                        throw null;
                                                    }
                                                    // The top image gets edge-to-edge handling with
                                                    // flags (true, false) and the button with (false,
                                                    // true); the trailing 8 is passed unchanged in both
                                                    // calls.
                                                    TabIndicatorHelper.applyEdgeToEdgeDefaults((View) currentBinding.fourth, true, false, 8);
                                                    currentBinding = this._binding;
                                                    if (currentBinding == null) {
                                                        Intrinsics.throwUninitializedPropertyAccessException("_binding");
                                                        throw null;
                                                    }
                                                    TabIndicatorHelper.applyEdgeToEdgeDefaults((View) currentBinding.second, false, true, 8);
                                                    // The back callback, a UiActionTask built with this
                                                    // activity and 13, is added last, so it is
                                                    // registered only when the layout check passed.
                                                    this.getBackDispatcher().addCallback(this, new UiActionTask(this, 13));
                                                    return;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails, with missingId holding the first absent view. For
        // example, if app_bar_layout and body are found but bottomGradientView is not, missingId
        // is still R.id.bottomGradientView, and getResourceName turns it into its full resource
        // name for the log.
        Logger3.error("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
    
    @Override
    public final boolean onOptionsItemSelected(@NotNull final MenuItem menuItem) {
        menuItem.getItemId();
        // This item id is handled as a back press and reported as consumed; any other id is passed
        // to the superclass.
        if (menuItem.getItemId() == 16908332) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }
}
