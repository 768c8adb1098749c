/*
 * Shows source names in a vertical RecyclerView with a drawable divider, backed by a
 * SourceListAdapter that this view creates. Callers replace the names, choose the active row and
 * set the remove listener, and each data change ends with a call to the adapter's e().
 */
package com.apple.vienna.v3.ui.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.apple.bnd.R;

import j6.SourceListAdapter;

import m6.SourceDividerDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 连接设备列表
 */
public class SourceListView extends LinearLayout {

    public SourceListAdapter adapter;

    public SourceListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.source_playing_status_view, this);

        RecyclerView recyclerView = findViewById(R.id.sourceRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The divider drawable and a height of 2 are set on the decoration before it is added.
        SourceDividerDecoration itemDecoration = new SourceDividerDecoration(getContext(), 1);
        itemDecoration.divider = a0.a_2.c_2.b(getContext(), R.drawable.source_item_divider);
        itemDecoration.dividerHeight = 2;
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new SourceListAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * 根据设备 index 设置激活的设备进行渲染
     *
     * @param index
     */
    public void setActiveDevice(int index) {
        SourceListAdapter adapter = this.adapter;
        // an index outside the list marks no device as active
        if (index >= 0) {
            ArrayList<?> sources = adapter.sources;
            // With 3 sources, index 3 becomes -1; with a null list any non-negative index is kept.
            if (sources != null && index > sources.size() - 1) {
                index = -1;
            }
        } else {
            index = -1;
        }
        adapter.activeIndex = index;
        adapter.e();

    }

    public void setSourceList(List<String> sourceList) {
        SourceListAdapter adapter = this.adapter;
        // Clears before adding, so null input leaves an empty list; the adapter's sources list
        // itself must not be null.
        adapter.sources.clear();
        if (sourceList != null) {
            adapter.sources.addAll(sourceList);
        }
        adapter.e();
    }

    public void setRemoveSourceListener(SourceListAdapter.RemoveSourceListener listener) {
        adapter.removeSourceListener = listener;
    }

}
