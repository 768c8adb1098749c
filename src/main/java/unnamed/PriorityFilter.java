package unnamed;

public final class PriorityFilter extends BroadcastMonitorBase {
    public final ProductTourGridFragment owner;
    public PriorityFilter(ProductTourGridFragment fragment) {
        super(3);
        this.owner = fragment;
    }
    @Override
    public final int priority(int position) {
        int result;
        switch (this.owner.adapter.viewTypeAt(position)) {
            case 1:
                result = 1;
                break;
            case 0:
            case 2:
                result = 2;
                break;
            default:
                result = -1;
        }
        return result;
    }
}
