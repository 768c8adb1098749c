/*
 * Builds a grid of feature buttons from a list of DeviceFeatureInfo, with at most three features
 * per row. setFeatures copies the list, clears the old views, calls layoutFeatures and then sizes
 * the items. The items are sized right away when the width is known, and otherwise through a
 * posted task. layoutFeatures inflates one view per feature, gives each button an activated and a
 * non-activated drawable, and records the views by index in mFeatureViews. Every button shares one
 * ClickHandler and carries its DeviceFeatureInfo as its tag. onSizeChanged posts the same sizing
 * task when the width changes and views already exist.
 */
package com.apple.vienna.v4.interaction.presentation.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.apple.bnd.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.ClickHandler;
import unnamed.ContextDrawables;
import unnamed.DeviceFeatureInfo;
import unnamed.DispatchTask;
import unnamed.FeatureClickListener;

public class SharingFeaturesLayout extends LinearLayout {

    public static final int ZERO_VALUE = 0;

    /**
     * A single handler is shared by every feature button. It is built with code 11 and holds this
     * layout as its target.
     */
    public final ClickHandler handler;
    public ArrayList<DeviceFeatureInfo> features;
    /**
     * Maps each feature's index to its inflated view in insertion order. It is rebuilt on each
     * call to layoutFeatures.
     */
    public LinkedHashMap<Integer, View> mFeatureViews;
    public FeatureClickListener clickListener;
    public boolean layoutPending = true;

    public SharingFeaturesLayout(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        ClickHandler clickHandler = new ClickHandler(11);
        clickHandler.target = this;
        this.handler = clickHandler;
        setOrientation(LinearLayout.VERTICAL);
        // features is still null here, so this call returns at once and the first real layout
        // comes from setFeatures.
        layoutFeatures();
    }


    /**
     * Resolves two theme colors in array order, so colors[0] belongs to the activated state and
     * colors[1] to every other state. The data of the resolved value is taken as the color.
     */
    private ColorStateList getBackgroundColorStateList() {
        final int[] attrs = new int[]{
                R.attr.customFeatureItemSelectedBackgroundColor, // activated
                R.attr.customFeatureItemBackgroundColor // not activated
        };

        int[] colors = new int[attrs.length];
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getContext().getTheme();
        int approach = 0;
        while (approach < attrs.length) {
            theme.resolveAttribute(attrs[approach], typedValue, true);
            colors[approach] = typedValue.data;
            ++approach;
        }

        // A ColorStateList uses the first state set that matches, so the activated entry must stay
        // ahead of its negation.
        final int[][] stateList = new int[][]{
                new int[]{android.R.attr.state_activated},
                new int[]{-android.R.attr.state_activated}
        };

        return new ColorStateList(stateList, colors);
    }

    /**
     * Built the same way as the background list, but from the item color attributes.
     */
    private ColorStateList getIconColorStateList() {
        final int[] attrs = new int[]{
                R.attr.customFeatureItemSelectedColor, // activated
                R.attr.customFeatureItemColor // not activated
        };

        final int[] colors = new int[attrs.length];
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getContext().getTheme();
        int index = 0;
        while (index < attrs.length) {
            theme.resolveAttribute(attrs[index], typedValue, true);
            colors[index] = typedValue.data;
            ++index;
        }

        final int[][] stateList = new int[][]{
                new int[]{android.R.attr.state_activated},
                new int[]{-android.R.attr.state_activated}
        };

        return new ColorStateList(stateList, colors);
    }

    /**
     * Applies one fixed width to every item in every row. Each direct child must be a ViewGroup,
     * or the cast throws.
     */
    private void setItemsMaxWidth(int itemWidth) {
        int children = getChildCount();
        int rowIndex = 0;
        while (rowIndex < children) {
            ViewGroup row = (ViewGroup) getChildAt(rowIndex);
            int itemCount = row.getChildCount();
            int itemIndex = 0;
            while (itemIndex < itemCount) {
                View item = row.getChildAt(itemIndex);
                ViewGroup.LayoutParams layoutParams = item.getLayoutParams();
                layoutParams.width = itemWidth;
                item.setLayoutParams(layoutParams);
                ++itemIndex;
            }
            ++rowIndex;
        }
    }

    /**
     * Lays out the first min(size, 3) features. A new ConstraintLayout row is started whenever
     * column is 0, and each view is chained after the previous one in its row. A row is added to
     * this layout once it holds three views or the last feature has been placed.
     */
    public final void layoutFeatures() {
        ArrayList<DeviceFeatureInfo> features = this.features;
        if (features == null) {
            return;
        }

        int maxFeatures = 3;
        int featuresCount;
        if (features.size() < 3) {
            featuresCount = features.size();
        } else {
            featuresCount = maxFeatures;
        }

        int iconGravity;
        // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE. In landscape with three or more
        // features, constrainAfter is passed 2; otherwise it is passed 0.
        if (getResources().getConfiguration().orientation == 2 && featuresCount >= 3) {
            iconGravity = 2;
        } else {
            iconGravity = 0;
        }

        mFeatureViews = new LinkedHashMap<>();
        View previousFeatureView = null;
        int column = 0;
        int index = 0;
        ConstraintLayout currentRow = null;

        while (index < featuresCount) {

            DeviceFeatureInfo item = this.features.get(index);
            View featureView = LayoutInflater.from(getContext())
                    .inflate(R.layout.sharing_base_feature_view, currentRow, false);

            ImageButton featureImageButton = (ImageButton) featureView.findViewById(R.id.feature_image);
            View titleTextView = featureView.findViewById(R.id.feature_title);
            ((TextView) titleTextView).setText(item.name);
            StateListDrawable drawable = new StateListDrawable();
            // item.code and item.length are used as drawable resource ids. The first is shown when
            // the button is activated, the second when it is not.
            drawable.addState(new int[]{android.R.attr.state_activated}, getContext().getDrawable(item.code));
            drawable.addState(new int[]{-android.R.attr.state_activated}, getContext().getDrawable(item.length));

            featureImageButton.setBackground(drawable);
            featureImageButton.setOnClickListener(handler);
            featureImageButton.setActivated(true);

            // The tag carries the feature object on the button, where the shared click handler can
            // find it.
            featureImageButton.setTag(item);
            featureImageButton.setContentDescription(item.name);
            featureView.setId(View.generateViewId());

            // Each row holds up to three features
            if (column == 0) {
                boolean isFirstRow = (index < maxFeatures);
                currentRow = new ConstraintLayout(getContext());
                // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so a row spans the full width and
                // wraps its height.
                ViewGroup.MarginLayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1, -2);

                // Only rows after the first get a top margin.
                if (!isFirstRow) {
                    int margVert = getContext().getResources()
                            .getDimensionPixelSize(R.dimen.features_layout_row_margin_vertical);
                    layoutParams.topMargin = margVert;
                }

                currentRow.setLayoutParams(layoutParams);
                currentRow.setId(View.generateViewId());
                // Resetting the previous view makes the first item of each row start a new chain
                // instead of attaching to the end of the last row.
                previousFeatureView = null;
            }

            currentRow.addView(featureView);


            ContextDrawables.constrainAfter(featureView, previousFeatureView, iconGravity);
            ++column;

            if (column == 3 || index == featuresCount - 1) {
                this.addView(currentRow);
                column = 0;
            }
            mFeatureViews.put(index, featureView);

            // The activated state set a few lines above is replaced here by item.enabled, which
            // picks which of the two drawables is shown.
            boolean isItemDisabled = item.enabled;
            if (mFeatureViews != null) {
                View itemView = mFeatureViews.get(index);
                if (itemView != null) {
                    View featureImage = itemView.findViewById(R.id.feature_image);
                    featureImage.setActivated(isItemDisabled);
                }
            }

            previousFeatureView = featureView;
            ++index;
        }
    }

    /**
     * Gives each item a third of this layout's width. In landscape the width is capped by a
     * dimension. Example: a width of 900 gives 300, and in landscape with a 240 px dimension each
     * item gets 240.
     */
    public final void updateItemWidths() {

        int minWidthLandscape = 0;
        int targetWidth = getWidth() / 3;
        int itemWidth = targetWidth;
        if (getResources().getConfiguration().orientation == 2) {
            minWidthLandscape = getResources().getDimensionPixelSize(R.dimen.sharing_feature_item_max_width_landscape);
            itemWidth = Math.min(targetWidth, minWidthLandscape);
        }
        this.setItemsMaxWidth(itemWidth);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        layoutPending = true;
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // Only width changes matter, since item widths depend on width alone. Nothing is posted
        // when no feature views exist yet.
        if (width != oldWidth) {
            boolean hasDataToLayout = (this.mFeatureViews != null) && !this.mFeatureViews.isEmpty();
            if (hasDataToLayout) {
                DispatchTask task = new DispatchTask(22);
                task.target = this;
                this.post(task);
            }
        }
    }

    /**
     * null and an empty list both leave an empty features list. layoutFeatures then adds no rows,
     * so the layout ends up empty.
     */
    public void setFeatures(@Nullable ArrayList<DeviceFeatureInfo> featuresList) {
        removeAllViews();
        this.features = new ArrayList<>();
        if ((featuresList != null) && !featuresList.isEmpty()) {
            this.features.addAll(featuresList);
        }

        this.layoutFeatures();

        // A width of 0 means the view has not been measured yet, so sizing is deferred by posting
        // the same task code that onSizeChanged uses.
        if ((getWidth() != 0)) {
            updateItemWidths();
        } else {
            DispatchTask task = new DispatchTask(22);
            task.target = this;
            this.post(task);
        }
    }


    public void setSharingFeatureClickListener(@Nullable FeatureClickListener clickListener) {
        this.clickListener = clickListener;
    }

}
