/*
 * Builds a grid of feature buttons from a list of FeatureItem: each item becomes an inflated view
 * with an icon button and a title, and these views are grouped into ConstraintLayout rows of
 * columnsPerRow items stacked vertically in this LinearLayout. setFeatures, setColumnsPerRow and
 * setShowAllFeatures each clear the rows and rebuild them through populateFeatures. The first two
 * then give every item a width of the layout width divided by columnsPerRow, posting that through
 * ItemWidthUpdater when the layout has no width yet. Clicking an icon reports its index to the
 * FeatureClickListener, then ignores clicks for 1.5 seconds.
 */
package com.apple.vienna.v3.ui.components;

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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.apple.bnd.R;

import d3.FeatureItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import l6.ItemWidthUpdater;

import p6.ViewChainLinker;

/**
 * 特征展示页
 */
public class FeaturesLayout extends LinearLayout {
    /**
     * Copy of the list last passed to setFeatures; null until then, so the constructor's
     * populateFeatures call builds nothing.
     */
    public ArrayList<FeatureItem> features;
    public FeatureClickListener featureClickListener;
    public boolean showAllFeatures = false;
    /**
     * Items per row, the number shown when showAllFeatures is false, and the divisor for item
     * widths, so it must not be zero.
     */
    public int columnsPerRow = 3;
    /**
     * Maps each shown item's index to its inflated view in insertion order; a new map is made on
     * every populateFeatures run.
     */
    public LinkedHashMap<Integer, View> itemViews;
    /**
     * Blocks repeated clicks; a click clears it and the delayed task or onAttachedToWindow sets it
     * again.
     */
    public boolean clickEnabled = true;

    public FeaturesLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        populateFeatures();
    }

    /**
     * Only adds views, so the previous rows must be removed first; every caller here runs
     * removeAllViews before it.
     */
    public final void populateFeatures() {
        if (features != null) {
            int itemsSize = features.size();

            //subtracting the amount of items that are going to be shown (if user wants to see all items or not and
            // if there are less items than "columnsPerRow const")
            int itemsToShowAmount = (!showAllFeatures && itemsSize >= columnsPerRow) ? columnsPerRow : features.size();
            itemViews = new LinkedHashMap<>();

            ConstraintLayout rowConstraintLayout = null;

            int rowCount = 0;
            View linkView = null;
            // Example with columnsPerRow 3 and five items: collapsed shows items 0 to 2 in one
            // row; with showAllFeatures true, items 0 to 2 fill the first row and items 3 and 4
            // form a second row that is added at the last index.
            for (int i = 0; i < itemsToShowAmount; i++) {

                FeatureItem item = features.get(i);

                // The row is still null for the first item; with attachToRoot false the view is
                // not attached here and is added to the row below.
                View baseFeatureView = LayoutInflater.from(getContext()).inflate(R.layout.base_feature_view, rowConstraintLayout, false);
                ImageButton featureImage = baseFeatureView.findViewById(R.id.feature_image);
                TextView featureTitle = baseFeatureView.findViewById(R.id.feature_title);
                featureTitle.setText(item.title);

                // 激活与未激活状态使用不同的图标
                StateListDrawable stateListDrawable = new StateListDrawable();
                // The activated entry is listed first so an activated button shows the active
                // icon, and every other state falls through to the inactive one.
                stateListDrawable.addState(new int[]{android.R.attr.state_activated}, a0.a_2.c_2.b(getContext(), item.activeIcon));
                stateListDrawable.addState(new int[]{-android.R.attr.state_activated}, a0.a_2.c_2.b(getContext(), item.inactiveIcon));
                featureImage.setImageDrawable(stateListDrawable);

                // ·setImageTintList·设置按钮内容部分的颜色
                featureImage.setImageTintList(getIconColorStateList());
                // ·setBackgroundTintList·设置按钮背景部分的颜色
                featureImage.setBackgroundTintList(getBackgroundColorStateList());

                // 点击监听器
                featureImage.setOnClickListener(itemClickListener);
                // Starts activated; the end of this iteration sets it to the item's own isActive
                // value.
                featureImage.setActivated(true);

                // 单个 button 附带其索引
                featureImage.setTag(i);
                // 描述符
                featureImage.setContentDescription(item.title);
                // 分配一个彼此id唯一的值；一条ConstraintLayout，append多个 button
                baseFeatureView.setId(ViewGroup.generateViewId());

                // 设置 ROW
                if (rowCount == 0) {
                    // Only rows after the first get a top margin; with 3 columns, index 3 starts
                    // the second row and gets the margin.
                    boolean isFirstRow = i < columnsPerRow;
                    rowConstraintLayout = new ConstraintLayout(getContext());

                    ViewGroup.MarginLayoutParams params = new ConstraintLayout.b_2(ViewGroup.LayoutParams.MATCH_PARENT);
                    if (!isFirstRow) {
                        params.topMargin = getContext().getResources().getDimensionPixelSize(R.dimen.features_layout_row_margin_vertical);
                    }
                    rowConstraintLayout.setLayoutParams(params);
                    rowConstraintLayout.setId(ViewGroup.generateViewId());
                    // [link 锚点] 因为放入一条新 Row view，此时第一个 button 的 link 锚点是空的
                    linkView = null;
                }

                rowConstraintLayout.addView(baseFeatureView);
                // 将当前 view 链接到前一个 button
                ViewChainLinker.linkViews(baseFeatureView, linkView, 0);

                // 设置锚点
                linkView = baseFeatureView;
                // Counts items placed in the current row.
                rowCount++;
                // A row is attached once it holds columnsPerRow items or the last shown item has
                // been placed, so a partial final row is still added.
                if ((rowCount == columnsPerRow) || i == itemsToShowAmount - 1) {
                    // reset rowCount and add the row
                    rowCount = 0;
                    addView(rowConstraintLayout);
                }

                // Stored before the state update so the lookup just below finds this view.
                itemViews.put(i, baseFeatureView);

                //update state
                boolean isActivated = item.isActive;
                if (itemViews != null) {
                    View view = itemViews.get(i);
                    if (view != null) {
                        view.findViewById(R.id.feature_image).setActivated(isActivated);
                    }
                }
            }
        }
    }

    /**
     * The incoming list is copied, so later changes to the caller's list do not show here; null or
     * empty input leaves an empty list and no rows.
     */
    public void setFeatures(ArrayList<FeatureItem> featuresList) {
        removeAllViews();
        this.features = new ArrayList<>();
        if (featuresList != null && !featuresList.isEmpty()) {
            this.features.addAll(featuresList);
        }
        populateFeatures();

        // A width of zero means the layout has not been laid out yet, so the width update is
        // posted to run later instead of dividing zero.
        if (getWidth() == 0) {
            post(new ItemWidthUpdater(this));
        } else {
            setItemsMaxWidth(getWidth() / columnsPerRow);
        }
    }

    /**
     * Gives every item one column's width; 900 pixels over 3 columns gives 300 each.
     */
    public static void updateItemsWidth(FeaturesLayout layout) {
        layout.setItemsMaxWidth(layout.getWidth() / layout.columnsPerRow);
    }

    /**
     * This listener is used to inform the class of the selected item by the user
     */
    public View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            if (featureClickListener != null && clickEnabled) {
                // The tag set in populateFeatures holds the item's index.
                int activatedIndex = (Integer) v.getTag();
                featureClickListener.onFeatureClick(activatedIndex);
                // Locks out further clicks; after 1500 ms the task reopens them only if the view
                // is still attached, and onAttachedToWindow reopens them otherwise.
                clickEnabled = false;
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isAttachedToWindow()) clickEnabled = true;
                    }
                }, 1500);
            }
        }
    };

    /**
     * Resolves the theme's selected and plain feature background colors into activated and
     * non-activated states; the one TypedValue is reused, so each color is read right after its
     * own resolve.
     */
    private ColorStateList getBackgroundColorStateList() {
        int atrAccentColor;
        int atrWhiteColor;
        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getContext().getTheme();
        theme.resolveAttribute(R.attr.customFeatureItemSelectedBackgroundColor, typedValue, true);
        atrAccentColor = typedValue.data;
        theme.resolveAttribute(R.attr.customFeatureItemBackgroundColor, typedValue, true);
        atrWhiteColor = typedValue.data;
        ColorStateList colorState = new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_activated}, new int[]{-android.R.attr.state_activated}},
                new int[]{atrAccentColor, atrWhiteColor}
        );
        return colorState;
    }

    /**
     * Same pattern as the background list, but for the icon tint colors.
     */
    private ColorStateList getIconColorStateList() {
        int atrAccentColor;
        int atrWhiteColor;

        TypedValue typedValue = new TypedValue();
        Resources.Theme theme = getContext().getTheme();
        theme.resolveAttribute(R.attr.customFeatureItemSelectedColor, typedValue, true);
        atrAccentColor = typedValue.data;
        theme.resolveAttribute(R.attr.customFeatureItemColor, typedValue, true);
        atrWhiteColor = typedValue.data;

        ColorStateList colorState = new ColorStateList(
                // states
                new int[][]{new int[]{android.R.attr.state_activated}, new int[]{-android.R.attr.state_activated}},
                // colour
                new int[]{atrAccentColor, atrWhiteColor}
        );
        return colorState;
    }

    /**
     * Re-enables clicks on reattach because the delayed re-enable does nothing while the view is
     * detached.
     */
    @Override public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        clickEnabled = true;
    }

    /**
     * Returns the widest item width across all rows, or 0 when there are no rows.
     */
    private int getItemMaxWidth() {
        int maxWidth = 0;
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            // The cast requires every child of this layout to be a row ViewGroup.
            ViewGroup rowView = (ViewGroup) getChildAt(i);
            int rowViewCount = rowView.getChildCount();
            for (int j = 0; j < rowViewCount; j++) {
                View view = rowView.getChildAt(j);
                maxWidth = view.getWidth() > maxWidth ? view.getWidth() : maxWidth;
            }
        }
        return maxWidth;
    }

    /**
     * Overwrites the width in each item's existing layout params and reapplies them so the next
     * layout pass uses it.
     */
    private void setItemsMaxWidth(int maxWidth) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            ViewGroup rowView = (ViewGroup) getChildAt(i);
            int rowViewCount = rowView.getChildCount();
            for (int j = 0; j < rowViewCount; j++) {
                View view = rowView.getChildAt(j);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.width = maxWidth;
                view.setLayoutParams(params);
            }
        }
    }

    //==========================Public metthods===================================

    /**
     * This listener informs the outer class when the state of the features have changed
     */
    public interface FeatureClickListener {
        void onFeatureClick(int activatedIndex);
    }

    /**
     * Rebuilds the rows with the new column count, then resets item widths the same way
     * setFeatures does.
     */
    public void setColumnsPerRow(int columnsPerRow) {
        this.columnsPerRow = columnsPerRow;
        removeAllViews();
        populateFeatures();
        if (getWidth() == 0) {
            post(new ItemWidthUpdater(this));
        } else {
            setItemsMaxWidth(getWidth() / columnsPerRow);
        }
    }


    public void setFeatureClickListener(FeatureClickListener featureClickListener) {
        this.featureClickListener = featureClickListener;
    }

    /**
     * Rebuilds the rows so that either the first columnsPerRow items or all items are shown.
     */
    public void setShowAllFeatures(boolean showAllFeatures) {
        this.showAllFeatures = showAllFeatures;
        removeAllViews();
        populateFeatures();
    }

}
