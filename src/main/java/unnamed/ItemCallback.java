package unnamed;

/** Kind 6: the product chosen in FakeDeviceEditFragment's list (owner) becomes its view model's product. */
public final class ItemCallback {
    public final int kind;
    public Object owner;

    public ItemCallback(int kind) {
        this.kind = kind;
    }

    public void invoke(int position) {
        ((FakeDeviceEditFragment) owner).viewModel.selectProduct(position);
    }
}
