/*
 * Shows a screen with an audio choice, a heart-rate choice and a close button, each wired to an
 * ActionClickListener built with code 0, 1 or 2 and owned by this fragment. The host activity is
 * kept in listener, set in onAttach and onViewCreated and cleared in onDestroyView. updateLayout
 * runs when the view is created and on each configuration change. It lays the choices side by side
 * in landscape or on screens at least 600dp wide, and stacks them otherwise. It then registers a
 * ContainerLayoutListener on the container's global layout.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowInsets;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.apple.bnd.R;

import java.lang.invoke.VarHandle;

public final class ProductTourSelectionFragment extends BaseFragment2 {
    /**
     * Set only when the host context is a ConnectGuideBaseActivity, and null otherwise and between
     * onDestroyView and the next onViewCreated.
     */
    public ConnectGuideBaseActivity listener;

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        configuration.getClass();
        super.onConfigurationChanged(configuration);
        // Re-runs layout so the orientation and width rules follow the new configuration.
        if (getView() != null) {
            updateLayout();
        }
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.listener = null;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        view.getClass();
        Context hostContext = getContext();
        // Set again here because onDestroyView cleared it while the fragment stayed attached.
        if (hostContext instanceof ConnectGuideBaseActivity) {
            this.listener = (ConnectGuideBaseActivity) hostContext;
        }
        ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.layoutAudio);
        // getClass() throws NullPointerException if the inflated layout lacks this id, failing at
        // setup rather than on click.
        constraintLayout.getClass();
        ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(R.id.layoutHeartRate);
        constraintLayout2.getClass();
        ImageButton closeButton = (ImageButton) view.findViewById(R.id.closeButton);
        closeButton.getClass();
        ActionClickListener audioListener = new ActionClickListener(0);
        audioListener.owner = this;
        // The fence orders the owner write before the listener is handed to the view.
        VarHandle.storeStoreFence();
        constraintLayout.setOnClickListener(audioListener);
        ActionClickListener heartRateListener = new ActionClickListener(1);
        heartRateListener.owner = this;
        VarHandle.storeStoreFence();
        constraintLayout2.setOnClickListener(heartRateListener);
        ActionClickListener closeListener = new ActionClickListener(2);
        closeListener.owner = this;
        VarHandle.storeStoreFence();
        closeButton.setOnClickListener(closeListener);
        updateLayout();
    }

    public final void updateLayout() {
        View view = getView();
        if (view != null) {
            ConstraintLayout constraintLayout = (ConstraintLayout) view.findViewById(R.id.layoutAudio);
            constraintLayout.getClass();
            ConstraintLayout constraintLayout2 = (ConstraintLayout) view.findViewById(R.id.layoutHeartRate);
            constraintLayout2.getClass();
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.container);
            // Horizontal when the orientation is landscape (2) or the smallest width is at least
            // 600dp; for example, a 700dp device held in portrait is still horizontal.
            boolean horizontal = requireContext().getResources().getConfiguration().orientation == 2 || requireContext().getResources().getConfiguration().smallestScreenWidthDp >= 600;
            if (horizontal) {
                linearLayout.setOrientation(0);
                ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
                layoutParams.getClass();
                // The cast requires the container's parent to be a ConstraintLayout; otherwise it
                // throws ClassCastException.
                ConstraintLayout.LayoutParams guidelineLayoutParams = (ConstraintLayout.LayoutParams) layoutParams;
                guidelineLayoutParams.setMarginStart(0);
                guidelineLayoutParams.setMarginEnd(0);
                linearLayout.setLayoutParams(guidelineLayoutParams);
            } else {
                linearLayout.setOrientation(1);
                if (requireContext().getResources().getConfiguration().smallestScreenWidthDp >= 600) {
                    linearLayout.setClipChildren(false);
                    linearLayout.setClipToPadding(false);
                    ViewParent parent = linearLayout.getParent();
                    ViewGroup viewGroup = parent instanceof ViewGroup ? (ViewGroup) parent : null;
                    if (viewGroup != null) {
                        viewGroup.setClipChildren(false);
                    }
                }
            }
            // Runs for both arrangements on wide screens and sets the top margin to a tenth of the
            // display height less the bottom system inset, floored at 0. A height of 2000px with a
            // 48px inset gives 152px, and an inset over 200px gives 0.
            if (requireContext().getResources().getConfiguration().smallestScreenWidthDp >= 600) {
                int heightPixels = getResources().getDisplayMetrics().heightPixels;
                WindowInsets rootWindowInsets = view.getRootWindowInsets();
                int systemWindowInsetBottom = (int) (heightPixels * 0.1F);
                if (rootWindowInsets != null) {
                    systemWindowInsetBottom -= rootWindowInsets.getSystemWindowInsetBottom();
                }
                ViewGroup.LayoutParams layoutParams2 = linearLayout.getLayoutParams();
                layoutParams2.getClass();
                ConstraintLayout.LayoutParams guidelineLayoutParams2 = (ConstraintLayout.LayoutParams) layoutParams2;
                guidelineLayoutParams2.topMargin = Math.max(systemWindowInsetBottom, 0);
                linearLayout.setLayoutParams(guidelineLayoutParams2);
            }
            // Each call registers another ContainerLayoutListener, which records horizontal as it
            // was at that call.
            ViewTreeObserver viewTreeObserver = linearLayout.getViewTreeObserver();
            ContainerLayoutListener layoutListener = new ContainerLayoutListener();
            layoutListener.container = linearLayout;
            layoutListener.fragment = this;
            layoutListener.horizontal = horizontal;
            layoutListener.audioLayout = constraintLayout;
            layoutListener.heartRateLayout = constraintLayout2;
            VarHandle.storeStoreFence();
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    public final void onAttach(Context context) {
        context.getClass();
        super.onAttach(context);
        // Other host types leave listener unchanged.
        if (context instanceof ConnectGuideBaseActivity) {
            this.listener = (ConnectGuideBaseActivity) context;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        layoutInflater.getClass();
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return layoutInflater.inflate(R.layout.fragment_product_tour_selection, viewGroup, false);
    }
}
