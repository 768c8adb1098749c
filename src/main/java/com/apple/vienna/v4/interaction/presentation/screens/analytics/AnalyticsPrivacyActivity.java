/*
 * Privacy screen with a title, a summary, footer text whose address-like part becomes a tappable
 * link, and a close button that finishes the activity. onCreate inflates the layout and checks,
 * one after another, that nine child views exist. If all do, it stores six of them in a
 * DeviceHolder, with the scroll view filling two fields, shows the scroll view, applies window
 * styling and insets, and fills the texts. The first lookup that fails throws a
 * NullPointerException naming that view's resource.
 */
package com.apple.vienna.v4.interaction.presentation.screens.analytics;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.apple.bnd.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.jvm.internal.Ref;

import unnamed.ContextHost;
import unnamed.DeviceHolder;
import unnamed.LinkSpan;
import unnamed.InsetsHelper;
import unnamed.ViewFinder;

public final class AnalyticsPrivacyActivity extends ContextHost {
    public       DeviceHolder binding;
    /**
     * Matches up to 256 host-like characters, a dot, a 1 to 6 character ending at a word boundary,
     * then an optional path. For example, in "visit a.bc/d." it matches "a.bc/d", because the dot
     * at the end is not in the path class.
     */
    public final String       linkPattern = "[-a-zA-Z0-9@:%._\\+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b([-a-zA-Z0-9()@:%_\\+~#?&//=]*)";

    public AnalyticsPrivacyActivity() {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = this.getLayoutInflater();
        // linkStart and linkEnd stay 0 when nothing matches, so setSpan then covers an empty
        // range.
        int linkStart = 0;
        View root = inflater.inflate(R.layout.activity_analytics_privacy, null, false);
        // missingId is moved to each view's id before that view is looked up, so the final throw
        // names the first view not found.
        int missingId = R.id.analytics_text;
        TextView analyticsText = ViewFinder.findChildViewById(root, R.id.analytics_text);
        if (analyticsText != null) {
            missingId = R.id.closeButton;
            ImageButton closeButton = ViewFinder.findChildViewById(root, R.id.closeButton);
            if (closeButton != null) {
                // The root is cast to ScrollView, so the layout's top element must be one;
                // otherwise this throws ClassCastException.
                ScrollView scrollView = (ScrollView) root;
                missingId = R.id.division_line;
                View divisionLine = ViewFinder.findChildViewById(root, R.id.division_line);
                if (divisionLine != null) {
                    missingId = R.id.guideline2;
                    if ((Guideline) ViewFinder.findChildViewById(root, R.id.guideline2) != null) {
                        missingId = R.id.renameRootLayout;
                        if ((ConstraintLayout) ViewFinder.findChildViewById(root, R.id.renameRootLayout) != null) {
                            missingId = R.id.rightGuideline;
                            if ((Guideline) ViewFinder.findChildViewById(root, R.id.rightGuideline) != null) {
                                missingId = R.id.splash_summary;
                                TextView splashSummary = ViewFinder.findChildViewById(root, R.id.splash_summary);
                                if (splashSummary != null) {
                                    missingId = R.id.splash_title;
                                    TextView splashTitle = ViewFinder.findChildViewById(root, R.id.splash_title);
                                    if (splashTitle != null) {
                                        missingId = R.id.title;
                                        if ((TextView) ViewFinder.findChildViewById(root, R.id.title) != null) {
                                            // The same ScrollView fills both rootView and
                                            // scrollView.
                                            DeviceHolder holder = new DeviceHolder(2);
                                            holder.rootView = scrollView;
                                            holder.analyticsText = analyticsText;
                                            holder.closeButton = closeButton;
                                            holder.scrollView = scrollView;
                                            holder.divisionLine = divisionLine;
                                            holder.splashSummary = splashSummary;
                                            holder.splashTitle = splashTitle;
                                            this.binding = holder;
                                            this.setContentView(scrollView);
                                            Window window = this.getWindow();
                                            InsetsHelper.applyWindowStyle(window);

                                            ScrollView bindingScrollView = (ScrollView) this.binding.scrollView;
                                            InsetsHelper.applyInsets(bindingScrollView, true, false, 8);

                                            ((TextView) this.binding.splashTitle).setText(R.string.SPLASH_TITLE);
                                            ((TextView) this.binding.splashSummary).setText(R.string.SPLASH_SUMMARY);
                                            String footerText = this.getString(R.string.FOOTER_TEXT);
                                            Pattern pattern = Pattern.compile(this.linkPattern);
                                            Matcher matcher = pattern.matcher(footerText);
                                            // Ref.ObjectRef boxes the matched text for LinkSpan;
                                            // if nothing matches, it keeps its initial value.
                                            Ref.ObjectRef link = new Ref.ObjectRef();
                                            link.element = "";
                                            int linkEnd = 0;
                                            // Only the last address found in the footer is made clickable.
                                            while (matcher.find()) {
                                                // With two matches at 4–10 and 20–31, the loop ends
                                                // with linkStart 20, linkEnd 31 and link holding the
                                                // second match's text.
                                                linkStart = matcher.start();
                                                linkEnd = matcher.end();
                                                link.element = matcher.group();
                                            }

                                            SpannableString spannable = new SpannableString(footerText);
                                            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
                                            // inserted at either edge of the link is not pulled
                                            // into the span.
                                            spannable.setSpan(new LinkSpan(link, this), linkStart, linkEnd, 33);
                                            ((TextView) this.binding.analyticsText).setText(spannable);
                                            ((TextView) this.binding.analyticsText).setMovementMethod(LinkMovementMethod.getInstance());

                                            ImageButton bindingCloseButton = (ImageButton) this.binding.closeButton;
                                            // Closing just finishes this activity.
                                            bindingCloseButton.setOnClickListener(it -> this.finish());
                                            // Returning here skips the throw below, which only a
                                            // failed lookup reaches.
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

        // Reached only when a lookup failed: like a view binding, it throws naming the missing view.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }
}
