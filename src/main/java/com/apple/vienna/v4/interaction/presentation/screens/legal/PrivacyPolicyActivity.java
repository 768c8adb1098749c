/*
 * Shows privacy policy text with clickable links and agree and disagree buttons, whose clicks go
 * to PrivacyPolicyClickListener instances bound to this activity. onCreate checks the required
 * views in order and keeps the root plus four views in a BroadcastHelper. It then renders two HTML
 * string resources with blue links and applies insets to the root. If a view is missing, its
 * resource name is logged and no content view is set.
 */
package com.apple.vienna.v4.interaction.presentation.screens.legal;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.apple.bnd.R;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.Nullable;

import unnamed.Logger3;
import unnamed.PrivacyPolicyClickListener;
import unnamed.TabIndicatorHelper;
import unnamed.ViewFinder;
import unnamed.BroadcastHelper;
import unnamed.OnboardingActivity;

public final class PrivacyPolicyActivity extends OnboardingActivity {
    public static final int TRANSITION_NONE = 0;

    /**
     * Slots read later by position: root is the ConstraintLayout, first the agree button, second
     * the disagree button, third the detail text and fourth the more-info text. Stays null until
     * onCreate finds every view.
     */
    @Nullable
    public BroadcastHelper binding;
    
    @Override
    public final void onCreate(@Nullable final Bundle bundle) {
        super.onCreate(bundle);
        final View view = this.getLayoutInflater().inflate(R.layout.activity_privacy_policy, null, false);
        // Every view the layout requires must be present; missingId names the first one that is not
        int missingId = R.id.agreeButton;
        final Button agreeButton = (Button) ViewFinder.findChildViewById(view, R.id.agreeButton);
        if (agreeButton != null) {
            missingId = R.id.constraintLayout2;
            if ((ConstraintLayout) ViewFinder.findChildViewById(view, R.id.constraintLayout2) != null) {
                // The cast assumes the inflated layout's root is a ConstraintLayout; it runs
                // between the constraintLayout2 and disagreeButton checks.
                final ConstraintLayout rootLayout = (ConstraintLayout) view;
                missingId = R.id.disagreeButton;
                final Button disagreeButton = (Button) ViewFinder.findChildViewById(view, R.id.disagreeButton);
                if (disagreeButton != null) {
                    missingId = R.id.guideline95;
                    if ((Guideline) ViewFinder.findChildViewById(view, R.id.guideline95) != null) {
                        missingId = R.id.settingsScrollView;
                        if ((ScrollView) ViewFinder.findChildViewById(view, R.id.settingsScrollView) != null) {
                            missingId = R.id.tvPolicyDetail;
                            final TextView policyDetail = (TextView) ViewFinder.findChildViewById(view, R.id.tvPolicyDetail);
                            if (policyDetail != null) {
                                missingId = R.id.tvPolicyMoreInfo;
                                final TextView policyMoreInfo = (TextView) ViewFinder.findChildViewById(view, R.id.tvPolicyMoreInfo);
                                if (policyMoreInfo != null) {
                                    missingId = R.id.tvPolicyTitle;
                                    if ((TextView) ViewFinder.findChildViewById(view, R.id.tvPolicyTitle) != null) {
                                        // Built only once the tvPolicyTitle check passes. The
                                        // first argument, 2, differs from the 1 used for the same
                                        // holder class on the heart rate screen.
                                        final BroadcastHelper inflate = new BroadcastHelper(2, false);
                                        inflate.root = rootLayout;
                                        inflate.first = agreeButton;
                                        inflate.second = disagreeButton;
                                        inflate.third = policyDetail;
                                        inflate.fourth = policyMoreInfo;
                                        this.binding = inflate;
                                        this.setContentView(rootLayout);
                                        // The field was just assigned, so the null branch that
                                        // throws the uninitialized-property exception is not taken
                                        // here.
                                        final BroadcastHelper safeBinding = this.binding;
                                        if (safeBinding == null) {
                                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                                            throw null;
                                        }
                                        final TextView moreInfoTextView = (TextView) safeBinding.fourth;
                                        final TextView detailTextView = (TextView) safeBinding.third;
                                        final Button disagree = (Button) safeBinding.second;
                                        // Both listeners hold this activity; only the constructor
                                        // argument separates them, with 0 for disagree and 1 for
                                        // agree.
                                        final PrivacyPolicyClickListener disagreeListener = new PrivacyPolicyClickListener(0);
                                        disagreeListener.activity = this;
                                        disagree.setOnClickListener(disagreeListener);
                                        final Button agree = (Button) safeBinding.first;
                                        final PrivacyPolicyClickListener agreeListener = new PrivacyPolicyClickListener(1);
                                        agreeListener.activity = this;
                                        agree.setOnClickListener(agreeListener);
                                        final String detailText = this.getString(R.string.privacy_policy_detail);
                                        final String infoText = this.getString(R.string.privacy_policy_more_info);
                                        // Html.fromHtml with flags 0 turns each string resource
                                        // into styled spans; their links respond to taps only
                                        // because of the LinkMovementMethod set on each view next.
                                        detailTextView.setText(Html.fromHtml(detailText, 0));
                                        moreInfoTextView.setText(Html.fromHtml(infoText, 0));
                                        detailTextView.setMovementMethod(LinkMovementMethod.getInstance());
                                        moreInfoTextView.setMovementMethod(LinkMovementMethod.getInstance());
                                        // Both text views get Color.BLUE for their link text.
                                        int linkColor = Color.BLUE;
                                        detailTextView.setLinkTextColor(linkColor);
                                        linkColor = Color.BLUE;
                                        moreInfoTextView.setLinkTextColor(linkColor);
                                        final ConstraintLayout constraintLayout = (ConstraintLayout) safeBinding.root;
                                        // Insets are applied to the whole root with flags (false,
                                        // true) and 8, and then the window insets are configured.
                                        TabIndicatorHelper.applyEdgeToEdgeDefaults((View) constraintLayout, false, true, 8);
                                        TabIndicatorHelper.configureWindowInsets(this.getWindow());
                                        return;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails. For example, if agreeButton and constraintLayout2 are
        // found but disagreeButton is not, missingId is R.id.disagreeButton and its full resource
        // name is logged.
        Logger3.error("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
    }
}
