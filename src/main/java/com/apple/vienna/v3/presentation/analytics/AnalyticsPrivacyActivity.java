/*
 * Shows the analytics privacy notice. It inflates the layout by hand, checks each required view by
 * id in turn, and throws a NullPointerException naming the first missing one. It then builds
 * AnalyticsPrivacyBinding from five of those views, sets the title and summary, and wraps the last
 * web-address-like match in the footer text in a PrivacyLinkSpan. The close button gets a
 * ButtonClickListener of kind 1.
 */
package com.apple.vienna.v3.presentation.analytics;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.apple.bnd.R;

import e.e_2;

import databinding.AnalyticsPrivacyBinding;

import ja.m_2;

import analyticsconsent.PrivacyLinkSpan;

import ra.e0_2;

import listeners.ButtonClickListener;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class AnalyticsPrivacyActivity extends e_2 {
    public final static int DEFAULT_FLAG = 0;
    /**
     * Matches address-like text: 1 to 256 allowed characters, a dot, a 1 to 6 character ending, a
     * word boundary, then optional path characters. Example: "example.com/privacy" matches whole.
     */
    public final String linkRegex = "[-a-zA-Z0-9@:%._\\+~#=]{1,256}\\.[a-zA-Z0-9()]{1,6}\\b([-a-zA-Z0-9()@:%_\\+~#?&//=]*)";
    public AnalyticsPrivacyBinding binding;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.activity_analytics_privacy, null, false);
        // Each lookup records its id so a missing view can be reported below.
        int missingId = R.id.analytics_text;
        TextView analyticsText = (TextView) d.b_2.h(view, R.id.analytics_text);
        if (analyticsText != null) {
            missingId = R.id.closeButton;
            ImageButton closeButton = (ImageButton) d.b_2.h(view, R.id.closeButton);
            if (closeButton != null) {
                missingId = R.id.division_line;
                if (d.b_2.h(view, R.id.division_line) != null) {
                    missingId = R.id.guideline2;
                    if ((Guideline) d.b_2.h(view, R.id.guideline2) != null) {
                        missingId = R.id.renameRootLayout;
                        if ((ConstraintLayout) d.b_2.h(view, R.id.renameRootLayout) != null) {
                            missingId = R.id.rightGuideline;
                            if ((Guideline) d.b_2.h(view, R.id.rightGuideline) != null) {
                                missingId = R.id.splash_summary;
                                TextView splashSummary = (TextView) d.b_2.h(view, R.id.splash_summary);
                                if (splashSummary != null) {
                                    missingId = R.id.splash_title;
                                    TextView splashTitle = (TextView) d.b_2.h(view, R.id.splash_title);
                                    if (splashTitle != null) {
                                        missingId = R.id.title;
                                        if ((TextView) d.b_2.h(view, R.id.title) != null) {
                                            // The layout root must be a ScrollView, or this cast
                                            // throws ClassCastException.
                                            ScrollView rootView = (ScrollView) view;
                                            // division_line, both guidelines, renameRootLayout and
                                            // title are only checked for presence; the binding
                                            // keeps the other five views.
                                            binding = new AnalyticsPrivacyBinding(rootView, analyticsText, closeButton, splashSummary, splashTitle);
                                            setContentView(rootView);
                                            AnalyticsPrivacyBinding analyticsPrivacyBinding3 = binding;
                                            if (analyticsPrivacyBinding3 != null) {
                                                analyticsPrivacyBinding3.splashTitle.setText(R.string.SPLASH_TITLE);
                                                AnalyticsPrivacyBinding analyticsPrivacyBinding4 = binding;
                                                if (analyticsPrivacyBinding4 != null) {
                                                    analyticsPrivacyBinding4.splashSummary.setText(R.string.SPLASH_SUMMARY);
                                                    String footerText = getString(R.string.FOOTER_TEXT);
                                                    e0_2.f(footerText, "getString(R.string.FOOTER_TEXT)");
                                                    Pattern pattern = Pattern.compile(linkRegex);
                                                    e0_2.f(pattern, "compile(REGEX_PATTERN)");
                                                    Matcher matcher = pattern.matcher(footerText);
                                                    e0_2.f(matcher, "pattern.matcher(footerText)");
                                                    // A mutable holder whose c field carries the link
                                                    // text into the span; it starts as "".
                                                    m_2<String> link = new m_2<>();
                                                    link.c = "";
                                                    int start = DEFAULT_FLAG;
                                                    int end = DEFAULT_FLAG;
                                                    // Each match overwrites start, end and the link, so
                                                    // only the last one counts. Example: "See a.com or
                                                    // b.org/x" gives the span over "b.org/x". With no
                                                    // match the span covers 0 to 0 and the link stays
                                                    // "".
                                                    while (matcher.find()) {
                                                        start = matcher.start();
                                                        end = matcher.end();
                                                        String matchedString = matcher.group();
                                                        e0_2.f(matchedString, "matcher.group()");
                                                        link.c = matchedString;
                                                    }
                                                    SpannableString htmlData = new SpannableString(footerText);
                                                    // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text
                                                    // typed at either edge isn't added to the span.
                                                    htmlData.setSpan(new PrivacyLinkSpan(link, this), start, end, 33);
                                                    AnalyticsPrivacyBinding analyticsPrivacyBinding5 = binding;
                                                    if (analyticsPrivacyBinding5 != null) {
                                                        analyticsPrivacyBinding5.analyticsText.setText(htmlData);
                                                        AnalyticsPrivacyBinding analyticsPrivacyBinding6 = binding;
                                                        if (analyticsPrivacyBinding6 != null) {
                                                            // Without LinkMovementMethod, taps on the span would
                                                            // not reach PrivacyLinkSpan.
                                                            analyticsPrivacyBinding6.analyticsText.setMovementMethod(LinkMovementMethod.getInstance());
                                                            AnalyticsPrivacyBinding analyticsPrivacyBinding7 = binding;
                                                            if (analyticsPrivacyBinding7 != null) {
                                                                // The close button gets ButtonClickListener kind 1
                                                                // bound to this activity.
                                                                analyticsPrivacyBinding7.closeButton.setOnClickListener(new ButtonClickListener(this, 1));
                                                                return;
                                                            }
                                                            e0_2.o("binding");
                                                            throw null;
                                                        }
                                                        e0_2.o("binding");
                                                        throw null;
                                                    }
                                                    e0_2.o("binding");
                                                    throw null;
                                                }
                                                e0_2.o("binding");
                                                throw null;
                                            }
                                            e0_2.o("binding");
                                            throw null;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null; missingId holds the id of the first absent
        // view, and getResourceName turns it into its resource name.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
