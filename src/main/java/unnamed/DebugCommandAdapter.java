/*
 * Binds a list of CommandEntry records to rows of the debug_command_item_view layout, one row per
 * entry, each showing the command, the payload, the response text and the response hex.
 * onCreateViewHolder looks up the four TextViews once for each holder. onBindViewHolder then fills
 * them from the entry at the given position.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.apple.bnd.R;

import java.util.List;

public final class DebugCommandAdapter extends BaseListAdapter {
	
	/**
	 * Raw list of CommandEntry objects. A null list counts as empty, so no rows are shown and
	 * binding does nothing.
	 */
	public List items;

	@Override
	public final int getItemCount() {
		final List items = this.items;
		if (items != null) {
			return items.size();
		}

		return 0;
	}

	@Override
	public final void onBindViewHolder(ViewHolder2 holder, int position) {
		final DebugCommandViewHolder viewHolder = (DebugCommandViewHolder) holder;
		final List items = this.items;
		if (items != null) {
			CommandEntry entry = (CommandEntry) items.get(position);
			viewHolder.commandValue.setText(entry.command);
			viewHolder.payloadValue.setText(entry.payload);
			viewHolder.responseTextValue.setText(entry.responseText);
			viewHolder.responseHexValue.setText(entry.responseHex);
		}
	}

	@Override
	public final ViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
		final View view = StringUtils.inflate(parent, R.layout.debug_command_item_view, parent, false);
		final DebugCommandViewHolder viewHolder = new DebugCommandViewHolder(view);
		viewHolder.commandValue = (TextView) view.findViewById(R.id.commandValue);
		viewHolder.payloadValue = (TextView) view.findViewById(R.id.payloadValue);
		viewHolder.responseTextValue = (TextView) view.findViewById(R.id.responseTextValue);
		viewHolder.responseHexValue = (TextView) view.findViewById(R.id.responseHexValue);
		return viewHolder;
	}
}
