package unnamed;

/**
 * An options row of the settings list, as its entries see it: the binder that shows the row (its
 * adapter is the list's) and the row's holder, whose place in the list is the group position.
 */
public final class SettingsPresenter2 {
    public ViewTypeBinder holder;
    public ViewHolder2 row;

    public final int getGroupPosition() {
        return row.getAdapterPosition();
    }
}
