/*
 * Compound view showing a vertical list of source names, drawn with dividers, with at most one
 * entry highlighted. The constructor inflates the layout and wires a SelectableListAdapter whose
 * item list starts empty and whose selection starts at -1, meaning none. setSourceList replaces
 * the list contents in place and setActiveDevice picks the highlighted index, and each ends with a
 * full redraw through notifyDataSetChanged.
 */
package com.apple.vienna.v4.interaction.presentation.components;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.DividerItemDecoration;
import unnamed.RemoveSourceListener;
import unnamed.SelectableListAdapter;

public class SourceListView extends LinearLayout {
    public final SelectableListAdapter adapter;

    public SourceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.source_playing_status_view, this);
        RecyclerView sourceRecyclerView = findViewById(R.id.sourceRecyclerView);

        sourceRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        DividerItemDecoration divider = new DividerItemDecoration(
                getContext(), 1);
        divider.skipMode = 2;
        Drawable dw = getContext().getDrawable(R.drawable.source_item_divider);
        divider.divider = dw;
        sourceRecyclerView.addItemDecoration(divider);

        adapter = new SelectableListAdapter(1);
        adapter.selectedIndex = -1;
        adapter.items = new ArrayList<>();
        sourceRecyclerView.setAdapter(adapter);
    }


    public void setActiveDevice (int index) {
        ArrayList items = (ArrayList) adapter.items;
        // An out-of-range index resets the selection to -1. With 3 items, index 2 is kept but 3 or
        // -5 become -1; if the list is null, any non-negative index is accepted.
        if (index >= 0 && (items == null || (index <= items.size()-1)))
            adapter.selectedIndex = index;
        else
            adapter.selectedIndex = -1;

        adapter.notifyDataSetChanged();
    }

    public void setRemoveSourceListener(RemoveSourceListener listener) {
        this.adapter.removeSourceListener = listener;
    }

    public void setSourceList(List<String> list) {
        ArrayList items = (ArrayList) adapter.items;
        // Clearing in place keeps the adapter on the same list object; a null argument leaves the
        // list empty.
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        adapter.notifyDataSetChanged();
    }
}
