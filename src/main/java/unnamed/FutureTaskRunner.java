package unnamed;

import android.view.View;

/**
 * Runnables R8-merged under one name, chosen by kind. Kind 2 runs once the tour grid is laid
 * out: the spacer row takes the bottom gradient's measured height.
 */
public final class FutureTaskRunner implements Runnable {
    public final int kind;
    public ProductTourGridFragment fragment;
    public View rootView;
    public View gradientView;

    public FutureTaskRunner(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        ProductTourAdapter adapter = fragment.adapter;
        if (adapter != null) {
            adapter.itemHeight = gradientView.getHeight();
            adapter.refresh();
        }
    }
}
