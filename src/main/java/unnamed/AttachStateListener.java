package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

/**
 * Type 0 applies the top inset as a margin on attach. Type 1 refreshes the view state and finishes
 * effects on attach. Any other type closes open sections on detach (type 1 and the detach branch
 * stand in AttachStateListener.2.java until their callers are built).
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public Object mView;
    public Object mViewState;
    public final int type;

    public AttachStateListener(int type) {
        this.type = type;
    }

    @Override
    public final void onViewAttachedToWindow(View view) {
        switch (this.type) {
            case 0: {
                View container = (ConstraintLayout) this.mViewState;
                ((View) this.mView).removeOnAttachStateChangeListener(this);
                // Use the top inset of the attached view as the container's top margin.
                WindowInsetsCompat rootInsets = ViewCompat.getRootWindowInsets(view);
                Insets edgeInsets;
                int top;
                // Top stays 0 when no root insets, or no inset of the requested type, are
                // available.
                if (rootInsets != null && (edgeInsets = rootInsets.getInsets(1)) != null) {
                    top = edgeInsets.top;
                } else {
                    top = 0;
                }
                ViewGroup.LayoutParams layoutParams = container.getLayoutParams();
                ViewGroup.MarginLayoutParams params;
                if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    params = (ViewGroup.MarginLayoutParams) layoutParams;
                } else {
                    params = null;
                }
                // Layout params without margins are left unchanged.
                if (params != null) {
                    params.topMargin = top;
                    container.setLayoutParams(params);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public final void onViewDetachedFromWindow(View view) {
        switch (this.type) {
            case 0:
            case 1:
                break;
            default:
                break;
        }
    }
}
