/*
 * Turns a list of device features into titled image buttons whose icon and tints switch with the
 * activated state, which follows each feature's enabled flag. setFeatures clears the views, copies
 * the list and rebuilds through populateFeatures, then sets each item to a third of this layout's
 * width, posting that step when the width is still zero. Every button shares one click listener
 * made in the constructor.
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

import androidx.constraintlayout.widget.ConstraintLayout;

import com.apple.bnd.R;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.LinkedHashMap;

import unnamed.ContextDrawables;
import unnamed.DeviceFeatureInfo;
import unnamed.DispatchTask;
import unnamed.FeatureClickListener;
import unnamed.ItemClickListener;

/**
 * A layout that displays the available device features as buttons in rows of up to three.
 *
 * <p>It creates the feature views, keeps each button's activated state in line with its feature,
 * and sizes the items to a third of its width.</p>
 */
public class FeaturesLayout extends LinearLayout {
   public static final int DEFAULT_SPACING;
   public boolean attachedToWindow;
   /**
    * Created before populateFeatures runs in the constructor, so it exists before any button needs
    * it.
    */
   public final ItemClickListener itemClickListener;
   /**
    * Maps a feature's index to its inflated item view; replaced on every populateFeatures call, so
    * views from an earlier list are dropped.
    */
   public LinkedHashMap viewsByIndex;
   /**
    * Null until setFeatures runs, so the constructor's populateFeatures call builds nothing.
    */
   public ArrayList features;
   public FeatureClickListener featureClickListener;

   static {
      DEFAULT_SPACING = 0;
   }

   public FeaturesLayout(Context context, AttributeSet attrs) {

      super(context, attrs);
      this.attachedToWindow = true;
      ItemClickListener listener = new ItemClickListener(5);
      listener.target = this;
      VarHandle.storeStoreFence();
      this.itemClickListener = listener;
      this.setOrientation(LinearLayout.VERTICAL);
      this.populateFeatures();
   }

   /**
    * The first matching state wins, so activated buttons get the selected background color and all
    * others the plain one; reusing one TypedValue works because each color is read right after its
    * resolve.
    */
   private ColorStateList getBackgroundColorStateList() {
      int[] colors = new int[]{0, 0};
      TypedValue value = new TypedValue();
      Resources.Theme theme = this.getContext().getTheme();
      theme.resolveAttribute(R.attr.customFeatureItemSelectedBackgroundColor, value, true);
      colors[0] = value.data;
      theme.resolveAttribute(R.attr.customFeatureItemBackgroundColor, value, true);
      colors[1] = value.data;
      int[][] states = new int[][]{{android.R.attr.state_activated}, {-android.R.attr.state_activated}};
      return new ColorStateList(states, colors);
   }

   private ColorStateList getIconColorStateList() {
      int[] colors = new int[]{0, 0};
      TypedValue value = new TypedValue();

      Resources.Theme theme = this.getContext().getTheme();

      theme.resolveAttribute(R.attr.customFeatureItemSelectedColor, value, true);
      colors[0] = value.data;
      theme.resolveAttribute(R.attr.customFeatureItemColor, value, true);
      colors[1] = value.data;

      int[][] states = new int[][]{{android.R.attr.state_activated}, {-android.R.attr.state_activated}};

      return new ColorStateList(states, colors);
   }

   /**
    * Walks rows, then the items in each row, and overwrites each item's width; setLayoutParams
    * makes it take effect on the next layout.
    */
   private void setItemsMaxWidth(int width) {
      int rowCount = this.getChildCount();

      for (int i = 0; i < rowCount; ++i) {

         ViewGroup row = (ViewGroup) this.getChildAt(i);
         int columnCount = row.getChildCount();

         for (int j = 0; j < columnCount; ++j) {

            View cellView = row.getChildAt(j);
            ViewGroup.LayoutParams params = cellView.getLayoutParams();

            params.width = width;
            cellView.setLayoutParams(params);
         }
      }
   }

   public final void populateFeatures() {
      ArrayList features = this.features;
      if (features != null) {
         // The count is capped at three: five features build views for indices 0 to 2 only.
         int featureCount = features.size() < 3 ? this.features.size() : 3;
         this.viewsByIndex = new LinkedHashMap();

         View previousView = null;
         int columnIndex = 0;

         ConstraintLayout rowLayout = null;

         for (int i = 0; i < featureCount; ++i) {

            DeviceFeatureInfo feature = (DeviceFeatureInfo) this.features.get(i);
            LayoutInflater inflater = LayoutInflater.from(this.getContext());
            View featureView = inflater.inflate(R.layout.base_feature_view, rowLayout, false);

            ImageButton button = (ImageButton) featureView.findViewById(R.id.feature_image);

            ((TextView) featureView.findViewById(R.id.feature_title)).setText(feature.name);

            StateListDrawable drawable = new StateListDrawable();
            // feature.code supplies the icon for the activated state and feature.length the icon
            // for every other state.
            drawable.addState(new int[]{android.R.attr.state_activated}, this.getContext().getDrawable(feature.code));
            drawable.addState(new int[]{-android.R.attr.state_activated}, this.getContext().getDrawable(feature.length));
            button.setImageDrawable(drawable);

            ColorStateList iconColorStateList = this.getIconColorStateList();

            button.setImageTintList(iconColorStateList);
            iconColorStateList = this.getBackgroundColorStateList();
            button.setBackgroundTintList(iconColorStateList);
            button.setOnClickListener(this.itemClickListener);
            // Overwritten a few steps below by the feature's enabled flag.
            button.setActivated(true);
            // The tag carries the feature's index, the one per-button value, as every button gets
            // the same listener.
            button.setTag(i);
            button.setContentDescription(feature.name);

            // ConstraintLayout constraints refer to views by id, so each item needs a unique one
            // before it is chained.
            featureView.setId(View.generateViewId());

            // Each row of up to three items gets its own ConstraintLayout
            if (columnIndex == 0) {
               // Only rows after the first get a top margin, so the first row sits flush with the
               // top.
               boolean isFirstRow = i < 3;
               rowLayout = new ConstraintLayout(this.getContext());
               ViewGroup.MarginLayoutParams layoutParams = new ConstraintLayout.LayoutParams(-1, -2);
               if (!isFirstRow) {
                  layoutParams.topMargin = this.getContext().getResources().getDimensionPixelSize(R.dimen.features_layout_row_margin_vertical);
               }

               rowLayout.setLayoutParams(layoutParams);
               rowLayout.setId(View.generateViewId());
               previousView = null;
            }

            rowLayout.addView(featureView);
            ContextDrawables.constrainAfter(featureView, previousView, 0);
            ++columnIndex;
            // A row is attached once it holds three items or the last feature has been placed, so
            // a partly filled row is still added.
            if (columnIndex == 3 || i == featureCount - 1) {
               this.addView(rowLayout);
               columnIndex = 0;
            }

            this.viewsByIndex.put(i, featureView);
            // The lookup runs right after the put, so it finds this view and sets its button's
            // activation from the enabled flag.
            boolean isEnabled = feature.enabled;
            LinkedHashMap map = this.viewsByIndex;
            if (map != null) {
               View targetView = (View) map.get(i);
               if (targetView != null) {
                  targetView.findViewById(R.id.feature_image).setActivated(isEnabled);
               }
            }

            previousView = featureView;
         }

      }
   }

   /**
    * With width 300 every item gets 100; a width of 0 would make every item 0 wide.
    */
   public final void resizeItems() {
      int width = this.getWidth();
      this.setItemsMaxWidth(width / 3);
   }

   @Override
   public final void onAttachedToWindow() {
      super.onAttachedToWindow();
      this.attachedToWindow = true;
   }

   public void setFeatureClickListener(FeatureClickListener listener) {
      this.featureClickListener = listener;
   }

   public void setFeatures(ArrayList<DeviceFeatureInfo> deviceFeatureInfos) {
      this.removeAllViews();
      // The list is copied; null or empty input leaves it empty and builds no views.
      this.features = new ArrayList();
      if (deviceFeatureInfos != null && !deviceFeatureInfos.isEmpty()) {
         this.features.addAll(deviceFeatureInfos);
      }

      this.populateFeatures();
      // Item widths depend on the layout width, so wait for layout when it is not known yet
      if (this.getWidth() == 0) {
         DispatchTask task = new DispatchTask(1);
         task.target = this;
         VarHandle.storeStoreFence();
         this.post(task);
         return;
      }

      this.resizeItems();
   }
}
