/*
 * Inflates a titled list: a RecyclerView with a vertical LinearLayoutManager, plus title and
 * subtitle texts that start from HTML-formatted string resources. Callers can replace either text
 * or set the list's adapter.
 */
package com.apple.vienna.v3.ui.components;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;

import p6.HtmlTextUtils;

public class TwsPartnerListView extends LinearLayout {

    public RecyclerView itemListView;
    public TextView subtitleView;
    public TextView titleView;

    public TwsPartnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.tws_partner_list_view, this);
        itemListView = findViewById(R.id.itemListView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        itemListView.setLayoutManager(layoutManager);

        subtitleView = findViewById(R.id.partnerListSubtitle);
        // The default subtitle and title are parsed from HTML through HtmlTextUtils, while the
        // setters below take plain or already styled text.
        subtitleView.setText(HtmlTextUtils.fromHtml(getContext().getString(R.string.tws_partner_list_subtitle_amplify)));
        titleView = findViewById(R.id.partnerListTitle);
        titleView.setText(HtmlTextUtils.fromHtml(getContext().getString(R.string.select_another_pill)));
    }

    public void setSubtitle(SpannableStringBuilder text) {
        subtitleView.setText(text);
    }

    /**
     * Resolves the string resource id through TextView without HTML parsing.
     */
    public void setTitle(int textResId) {
        titleView.setText(textResId);
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        itemListView.setAdapter(adapter);
    }
}
