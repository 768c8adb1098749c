package unnamed;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

/**
 * Compares the shown settings rows with the newly loaded ones (kind 1, TaskRunnable2 kind 11): a
 * row stays the same row while its feature kind does, and its content is unchanged only when it is
 * the same item object.
 */
public final class ListUpdateTask extends DiffUtil.Callback {
    public final int kind;
    public List oldItems;
    public List newItems;

    public ListUpdateTask(int kind) {
        this.kind = kind;
    }

    @Override
    public final int getOldListSize() {
        return this.oldItems.size();
    }

    @Override
    public final int getNewListSize() {
        return this.newItems.size();
    }

    @Override
    public final boolean areItemsTheSame(int oldPosition, int newPosition) {
        return ((FeatureItem) this.oldItems.get(oldPosition)).kind == ((FeatureItem) this.newItems.get(newPosition)).kind;
    }

    @Override
    public final boolean areContentsTheSame(int oldPosition, int newPosition) {
        return this.oldItems.get(oldPosition) == this.newItems.get(newPosition);
    }
}
