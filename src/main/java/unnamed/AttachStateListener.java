package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import java.util.WeakHashMap;

/**
 * Type 0 applies the top inset as a margin on attach. Type 1 refreshes the view state and finishes
 * effects on attach. Any other type closes open sections on detach.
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
                WeakHashMap registry = ViewRegistry.views;
                // Use the top inset of the attached view as the container's top margin.
                RootInsets rootInsets = RootInsetsHelper.getRootInsets(view);
                EdgeInsets edgeInsets;
                int top;
                // Top stays 0 when no root insets, or no inset of the requested type, are
                // available.
                if (rootInsets != null && (edgeInsets = rootInsets.impl.forType(1)) != null) {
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
            case 1: {
                ViewState viewState = (ViewState) this.mView;
                lq1 fragment = viewState.fragment;
                viewState.refresh();
                EffectsController.forContainer((ViewGroup) fragment.N.getParent(), ((EffectsHost) this.mViewState).factory).finish();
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
            // Unregisters on the first detach, then closes any open sections.
            default:
                ((View) this.mView).removeOnAttachStateChangeListener(this);
                ((SectionPanel) this.mViewState).closeAnyOpenSections();
                break;
        }
    }
}
