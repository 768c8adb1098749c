/*
 * Shows a heart icon, a label and a circular spinner whose look follows three flags: activated,
 * selected (blocked) and in progress. The constructor reads the label and icon margin from
 * attributes and inflates the layout; onFinishInflate then finds the child views and applies the
 * stored label, margin and progress visibility. updateState sets all three flags at once and swaps
 * the heart icon's id for the one matching the combination.
 */
package com.apple.vienna.v4.interaction.presentation.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.apple.bnd.R;

import unnamed.ResourceIds;

/**
 * A custom view component responsible for displaying the heart rate state.
 *
 * <p>This view reflects active, blocked and in-progress states through its heart icon
 * and a progress indicator.</p>
 */
public final class HeartRateView extends FrameLayout {

    /**
     * Null until onFinishInflate runs; every method that touches a child view checks for null.
     */
    public View heartIcon;
    public ProgressBar progressBar;
    public TextView labelView;
    public boolean inProgress;
    /**
     * Horizontal margin in pixels for the icon container, read from attribute index 0 and
     * defaulting to 0.
     */
    public final float iconMargin;
    public String label;

    /**
     * Initializes the view and inflates the custom layout.
     *
     * @param context The view context.
     * @param attrs   The attribute set for the layout.
     */
    public HeartRateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.label = "";

        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, ResourceIds.paddingAttrs, 0, 0);

        try {
            // Index 1 holds the label text; a missing attribute gives null, stored as an empty
            // string.
            String labelText = typedArray.getString(1);
            this.label = labelText != null ? labelText : "";
            this.iconMargin = typedArray.getDimension(0, 0.0F);
        } finally {
            typedArray.recycle();
        }

        View.inflate(this.getContext(), R.layout.heart_rate_layout, (ViewGroup) this);
    }

    public final void setInProgress(boolean inProgress) {
        // The flag is kept even when the spinner is not found yet, so onFinishInflate can apply it
        // later.
        this.inProgress = inProgress;
        View progressView = this.progressBar;
        if (inProgress) {
            if (progressView != null) {
                progressView.setVisibility(View.VISIBLE);
            }
        } else if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }

    }

    /**
     * Updates the visual state of the component.
     *
     * @param active    Whether the view is shown as active.
     * @param isLoading Whether the view is in a loading state.
     * @param isBlocked Whether the view is shown as blocked.
     */
    public final void updateState(boolean active, boolean isLoading, boolean isBlocked) {
        // Active maps to the activated view state and blocked to the selected state, both passed
        // down to child views.
        this.setActivated(active);
        this.setInProgress(isLoading);
        this.setSelected(isBlocked);
        View heartView = this.heartIcon;
        if (heartView != null) {

            // Each of the eight combinations has its own id; active, not blocked and loading gives
            // hrmActiveInProgress. The icon's id is replaced, so afterwards it no longer carries
            // ic_heart.
            int stateId;
            if (active && isBlocked && isLoading) {
                stateId = R.id.hrmActiveBlockedInProgress;
            } else if (active && isBlocked && !isLoading) {
                stateId = R.id.hrmActiveBlocked;
            } else if (active && !isBlocked && isLoading) {
                stateId = R.id.hrmActiveInProgress;
            } else if (active && !isBlocked && !isLoading) {
                stateId = R.id.hrmActive;
            } else if (!active && isBlocked && isLoading) {
                stateId = R.id.hrmInactiveBlockedInProgress;
            } else if (!active && isBlocked && !isLoading) {
                stateId = R.id.hrmInactiveBlocked;
            } else if (!active && !isBlocked && isLoading) {
                stateId = R.id.hrmInactiveInProgress;
            } else {
                stateId = R.id.hrmInactive;
            }

            heartView.setId(stateId);
        }

    }

    public final boolean getInProgress() {
        return this.inProgress;
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        this.setClickable(true);
        this.heartIcon = this.findViewById(R.id.ic_heart);
        this.progressBar = (ProgressBar) this.findViewById(R.id.progress_circular);
        this.labelView = (TextView) this.findViewById(R.id.label);
        FrameLayout internalContainer = this.findViewById(R.id.ic_internal_container);
        if (internalContainer != null) {

            // The cast requires the container to sit inside a LinearLayout; only its left and
            // right margins change.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) internalContainer.getLayoutParams();

            float margin = this.iconMargin;
            // The float margin is truncated: 12.7 pixels becomes 12.
            layoutParams.setMargins((int) margin, layoutParams.topMargin, (int) margin, layoutParams.bottomMargin);
        }

        TextView textView = this.labelView;
        if (textView != null) {
            textView.setText(this.label);
        }

        View progressView = this.progressBar;
        if (progressView != null) {
            // Applies any setInProgress call made before inflation finished.
            progressView.setVisibility(this.inProgress ? View.VISIBLE : View.GONE);
        }

    }

    /**
     * Writes straight to the text view without updating the label field, so before onFinishInflate
     * it has no effect.
     */
    public final void setLabel(CharSequence label) {
        TextView textView = this.labelView;
        if (textView != null) {
            textView.setText(String.valueOf(label));
        }

    }

    /**
     * A dark theme picks spinner_color_light and a light theme spinner_color_dark; only the
     * indeterminate drawable is tinted.
     */
    public final void setTheme(boolean darkTheme) {
        ProgressBar progress = this.progressBar;
        if (darkTheme) {
            if (progress != null) {
                Drawable indeterminateDrawable = progress.getIndeterminateDrawable();
                if (indeterminateDrawable != null) {
                    indeterminateDrawable.setTint(this.getContext().getColor(R.color.spinner_color_light));
                }
            }
        } else {
            if (progress != null) {
                Drawable indeterminateDrawable = progress.getIndeterminateDrawable();
                if (indeterminateDrawable != null) {
                    indeterminateDrawable.setTint(this.getContext().getColor(R.color.spinner_color_dark));
                }
            }
        }

    }
}
