/*
 * Shows source names in a vertical RecyclerView. At most one name is marked active, through an
 * index kept in the adapter. Both setters change the adapter's fields in place and then call
 * refresh.
 */
package com.apple.vienna.v4.interaction.presentation.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.SourceAdapter;

public final class SharingSourceListView extends LinearLayout {
    public final SourceAdapter adapter;

    public SharingSourceListView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(getContext()).inflate(R.layout.sharing_source_playing_status_view, this);

        RecyclerView recyclerView = findViewById(R.id.sharingSourceRecyclerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        SourceAdapter sourceAdapter = new SourceAdapter();
        // -1 means no source is active.
        sourceAdapter.activeIndex = -1;
        sourceAdapter.items = new ArrayList();

        this.adapter = sourceAdapter;
        recyclerView.setAdapter(sourceAdapter);
    }

    public final void setActiveDevice(int index) {
        SourceAdapter sourceAdapter = this.adapter;
        if (sourceAdapter != null) {
            // The index must lie between 0 and size-1; any other value stores -1. Example: with
            // three items, index 2 is kept and index 3 becomes -1. If items were null, any
            // non-negative index would pass.
            boolean validIndex = index >= 0 && (sourceAdapter.items == null || index <= (sourceAdapter.items.size() - 1));
            sourceAdapter.activeIndex = validIndex ? index : -1;
            sourceAdapter.refresh();
        }
    }


    /**
     * Replaces the contents of the adapter's existing list. activeIndex is left as it was, so an
     * index set earlier may point past the end of a shorter list.
     */
    public final void setSharingSourceList(List<String> items) {
        SourceAdapter sourceAdapter = adapter;
        if (sourceAdapter != null) {
            sourceAdapter.items.clear();
            sourceAdapter.items.addAll(items);
            sourceAdapter.refresh();
        }
    }

}
