/*
 * Compound view made of a title, a subtitle and a vertical RecyclerView of partner items. The
 * constructor inflates the layout, finds the three views and fills the title and subtitle with
 * default strings parsed as HTML through AppFlags.fromHtml. Callers then supply the list adapter
 * and may replace either text.
 */
package com.apple.vienna.v4.interaction.presentation.components;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;

import unnamed.AppFlags;

public class TwsPartnerListView extends LinearLayout {
    public final RecyclerView itemListView;
    public final TextView    subtitleView;
    public final TextView    titleView;

    public TwsPartnerListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.tws_partner_list_view, this);

        itemListView = findViewById(R.id.itemListView);

        // The layout manager has to be set here, because setAdapter only attaches an adapter, and
        // a RecyclerView without a layout manager lays out no items.
        itemListView.setLayoutManager(new LinearLayoutManager(getContext()));

        subtitleView = findViewById(R.id.partnerListSubtitle);
        // Replaced by setSubtitle; the default goes through AppFlags.fromHtml, and setSubtitle
        // takes a prebuilt SpannableStringBuilder.
        subtitleView.setText(AppFlags.fromHtml(getContext().getString(R.string.tws_partner_list_subtitle_amplify)));

        titleView = findViewById(R.id.partnerListTitle);
        titleView.setText(AppFlags.fromHtml(getContext().getString(R.string.select_another_pill)));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
       itemListView.setAdapter(adapter);
    }

    public void setSubtitle(SpannableStringBuilder subtitle) {
        subtitleView.setText(subtitle);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Takes a string resource id resolved by TextView.setText(int); unlike the defaults, neither
     * setTitle overload parses HTML.
     */
    public void setTitle(int title) {
        titleView.setText(title);
    }
}
