/*
 * Runnable run on the UI thread that appends one entry to the debug activity's command log, gives
 * the grown list back to the adapter and hides the empty-state view.
 */
package com.apple.vienna.v3.presentation.debug;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.apple.vienna.v3.model.CommandEntry;

final class AppendEntryTask implements Runnable {
    final DebugActivity activity;
    final CommandEntry entry;

    AppendEntryTask(DebugActivity activity, CommandEntry entry) {
        this.activity = activity;
        this.entry = entry;
    }

    @Override
    public final void run() {
        activity.commands.add(this.entry);
        activity.commandAdapter.setItems(activity.commands);
        RecyclerView list = activity.commandList;
        int size = activity.commands.size();
        // Skipped when w is set or m_2 is null; otherwise it gets the list and the new entry
        // count.
        if (!list.w && list.m_2 != null) {
            list.m_2.a(list, size);
        }
        activity.emptyView.setVisibility(View.GONE);
    }
}
