/*
 * Renders a set of battery readings as inflated battery views. setBatteryList turns each
 * BatteryItem into a BatteryViewState kept in batteries and then calls refreshBatteries.
 * refreshBatteries gives every state a slot, weight and view ids based on the battery count,
 * untethered and batteryMode, clears the children, and rebuilds them through addBatteryViews,
 * either directly or in rows of two. addBatteryViews wraps each inflated view in its own
 * ConstraintLayout and sets its side icon, charging icon, level text and level drawable. Only
 * setBatteryList and setBatteryMode rebuild, while the other setters store flags that take effect
 * on the next refresh.
 */
package com.apple.vienna.v4.interaction.presentation.components;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.apple.bnd.R;

import java.util.ArrayList;
import java.util.Locale;

import unnamed.BatteryClickListener;
import unnamed.BatteryItem;
import unnamed.BatteryList;
import unnamed.BatteryState;
import unnamed.BatteryViewState;
import unnamed.BroadcastHelper;
import unnamed.ColorUpdateListener;
import unnamed.ContextDrawables;
import unnamed.DrawableProvider;

public class BatteryLayout extends LinearLayout {

    /**
     * When groupedBatteries is set, the side indicator shows only if batteryMode differs from this
     * value.
     */
    public static final int DEFAULT_MODE = 0;

    /**
     * setBatteryMode keeps this at 0 or 1, and refreshBatteries reads it for the two-battery
     * untethered layout.
     */
    public int batteryMode = DEFAULT_MODE;
    /**
     * Selects the count-specific slot layout in refreshBatteries. When true, it also keeps the
     * side indicator from being hidden for a null or NONE sharing mode.
     */
    public boolean untethered = false;
    /**
     * -1 marks "no colour target", and addBatteryViews animates text colours only for any other
     * value.
     */
    public final Integer targetColor = -1;
    public boolean groupedBatteries = false;
    public boolean functionalCase = true;
    /**
     * Holds BatteryViewState entries owned by this layout. setBatteryList clears and refills it,
     * and refreshBatteries rewrites each entry's slot, weight and ids in place.
     */
    public final ArrayList batteries = new ArrayList<>();
    public enum Position {
        NONE, LEFT, RIGHT, CENTER
    }

    /**
     * NUMBER swaps the left and right side icons for numbered ones. Null or NONE hides the side
     * indicator unless untethered is set.
     */
    public enum SharingMode {
        NONE, LABEL, NUMBER
    }

    /**
     * Stores the mode without rebuilding, so the views change only on the next refresh.
     */
    public void setBatterySharingMode(SharingMode sharingMode) {
        this.sharingMode = sharingMode;
    }

    /**
     * Every place that reads this treats null the same as NONE.
     */
    public SharingMode sharingMode = null;

    public BatteryLayout(Context context) {
        super(context);
        // A weight sum of 2, with each wrapper at weight 1, gives every wrapper half the width, so
        // a single battery takes half the row.
        setWeightSum(2f);
    }

    public BatteryLayout(Context context, AttributeSet attrSet) {
        super(context, attrSet);
        setWeightSum(2f);
    }

    /**
     * Replaces the children of parentView with one wrapped battery view per entry, in list order,
     * and a null list leaves parentView untouched. It reads slot, weight, ids, level, stateName,
     * visible and caseId, so refreshBatteries must have assigned the ids first.
     */
    public final void addBatteryViews(LinearLayout parentView, ArrayList batteries) {
        if (batteries != null) {
            parentView.removeAllViews();
            for (Object obj : batteries) {
                BatteryViewState batteryViewState = (BatteryViewState) obj;

                // A freshly generated id lets the ConstraintSet below address this child inside
                // its wrapper.
                int viewId = View.generateViewId();
                // The view is inflated against this layout to get its layout params but is not
                // attached, since the wrapper adds it.
                View child = LayoutInflater.from(getContext())
                        .inflate(R.layout.base_battery_view, this, false);

                child.setId(viewId);
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and these params are
                // later replaced by LinearLayout params before the wrapper is added.
                ConstraintLayout.LayoutParams relLayoutParams = new ConstraintLayout.LayoutParams(-1, -2);

                // Renames the inner views to the ids chosen by refreshBatteries. The later lookups
                // by iconId, chargingIconId and levelTextId depend on this renaming, while the
                // side indicator keeps its layout id.
                child.findViewById(R.id.batteryIconView).setId(batteryViewState.batteryIconId);
                child.findViewById(R.id.chargingIconView).setId(batteryViewState.chargingIconId);
                child.findViewById(R.id.batteryLevelTextView).setId(batteryViewState.levelTextId);

                ConstraintLayout rl = new ConstraintLayout(getContext());
                rl.setLayoutParams(relLayoutParams);
                rl.addView(child);

                // pin all four sides of the battery view to the parent (id 0)
                ConstraintSet set = new ConstraintSet();
                set.clone(rl);
                // The side constants 1 and 2 are LEFT and RIGHT, 4 is BOTTOM and 3 is TOP.
                set.connect(viewId, 1, 0, 1);
                set.connect(viewId, 2, 0, 2);
                set.connect(viewId, 4, 0, 4);
                set.connect(viewId, 3, 0, 3);
                float weight = batteryViewState.weight;
                set.setHorizontalWeight(viewId, weight);
                set.applyTo(rl);
                rl.setConstraintSet(null);
                rl.requestLayout();

                Integer targetColor1 = this.targetColor;
                // Runs only when targetColor is not -1. Two 400 ms ARGB animations start from the
                // side indicator's current text colour and move to targetColor, one applied to the
                // side indicator and one to the level label.
                if (targetColor1.intValue() != -1) {
                    TextView sidePreview = child.findViewById(R.id.batterySideIndicatorView);
                    ValueAnimator sideAnimation = ValueAnimator.ofObject(new ArgbEvaluator(),
                            sidePreview.getCurrentTextColor(), targetColor1);
                    sideAnimation.setDuration(400);
                    ColorUpdateListener sideListener = new ColorUpdateListener(0);
                    sideListener.target = sidePreview;
                    sideAnimation.addUpdateListener(sideListener);
                    sideAnimation.start();

                    TextView batteryRatioLabel = child.findViewById(R.id.batteryLevelTextView);
                    ValueAnimator ratioTransition = ValueAnimator.ofObject(new ArgbEvaluator(),
                            sidePreview.getCurrentTextColor(), targetColor1);
                    ratioTransition.setDuration(400);
                    ColorUpdateListener ratioListener = new ColorUpdateListener(1);
                    ratioListener.target = batteryRatioLabel;
                    ratioTransition.addUpdateListener(ratioListener);
                    ratioTransition.start();
                }

                LinearLayout.LayoutParams linLayoutParams = new LinearLayout.LayoutParams(
                        0,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
                // A width of 0 with weight 1 gives the wrappers equal shares of the parent's
                // weight sum. refreshBatteries may later raise one wrapper's weight, as it does in
                // the three-battery case.
                linLayoutParams.weight = 1f;
                linLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
                rl.setLayoutParams(linLayoutParams);
                parentView.addView(rl);


                int iconId = batteryViewState.batteryIconId;
                int value = batteryViewState.chargingIconId;
                ImageView sideIndicatorView = rl.findViewById(R.id.batterySideIndicatorView);

                int position = batteryViewState.slot;
                int sideIndResId;
                // The slot picks the side icon. Slot 0 gives the right icon or the numbered-two
                // icon, and slot 1 gives the case drawable looked up by caseId through the
                // ic_battery_case_%d pattern. Slot 2, slot 3 or any other value gives the left
                // icon or the numbered-one icon.
                if (position == 0) {
                    sideIndResId = sharingMode != null && sharingMode == SharingMode.NUMBER ? R.drawable.ic_battery_two : R.drawable.ic_side_right;
                } else if (position == 1) {
                    sideIndResId = ((DrawableProvider) (new BroadcastHelper(rl.getContext(), 12).drawableProvider)).resourceHelper
                            .getProductDrawable(batteryViewState.caseId, "ic_battery_case_%d");

                } else {
                    sideIndResId = sharingMode != null && sharingMode == SharingMode.NUMBER ? R.drawable.ic_battery_one : R.drawable.ic_side_left;
                }
                sideIndicatorView.setImageResource(sideIndResId);

                int currentBatteryMode = batteryMode;
                boolean showCase = groupedBatteries;
                boolean containsChildren = functionalCase;
                boolean orderFlipped = untethered;
                // The indicator is hidden when untethered is false and the sharing mode is null or
                // NONE. Otherwise, grouped batteries show it only when functionalCase is set and
                // batteryMode is not 0, and ungrouped batteries always show it. For example,
                // untethered, grouped, functional case and mode 0 together give GONE.
                if (!orderFlipped && (sharingMode == null || sharingMode == SharingMode.NONE)) {
                    sideIndicatorView.setVisibility(View.GONE);
                } else {
                    if (showCase) {
                        if (containsChildren && currentBatteryMode != DEFAULT_MODE) {
                            sideIndicatorView.setVisibility(View.VISIBLE);
                        } else {
                            sideIndicatorView.setVisibility(View.GONE);
                        }
                    } else {
                        sideIndicatorView.setVisibility(View.VISIBLE);
                    }
                }

                View chargingIconView = rl.findViewById(value);
                chargingIconView.setVisibility(batteryViewState.visible ? View.VISIBLE : View.GONE);

                // Only the exact name UNKNOWN counts as invalid, so a null stateName passes. An
                // invalid entry dims its icon to 20% and makes the side indicator fully
                // transparent, which keeps its space, unlike GONE.
                boolean isValidBattery = !BatteryState.UNKNOWN.name().equals(batteryViewState.stateName);
                if (!isValidBattery) {
                    ((ImageView) rl.findViewById(iconId)).setAlpha(0.2f);
                    sideIndicatorView.setAlpha(0.0f);
                }

                int currentLevel = batteryViewState.level;

                // If the format string is missing, the exception is swallowed before setText runs,
                // so the label keeps its inflated text.
                try {
                    String batteryLevelStr = "";
                    // A level of 0 or below leaves the label empty rather than showing a number.
                    if (currentLevel > 0) {
                        batteryLevelStr = getResources().getString(R.string.battery_view_current_level, currentLevel);
                    }
                    ((TextView) rl.findViewById(batteryViewState.levelTextId)).setText(batteryLevelStr);
                } catch (Resources.NotFoundException ignored) {
                }


                // The drawable is always built but is shown only when the icon id is positive.
                Drawable drawable = getBatteryDrawable(currentLevel, true);
                if (iconId > 0) {
                    ImageView batteryImageView = rl.findViewById(iconId);
                    ContextDrawables.tintForTheme(getContext(), drawable);
                    batteryImageView.setVisibility(VISIBLE);
                    batteryImageView.setImageDrawable(drawable);
                }
            }
        }
    }

    /**
     * Assigns each state its slot, weight and view ids, then rebuilds all children. Slot 2 means
     * left, 0 means right and 1 means case, matching the side icons chosen in addBatteryViews, and
     * every weight is set to 0.5.
     */
    public final void refreshBatteries() {
        ArrayList batteries = this.batteries;
        if (batteries != null) {
            boolean untethered = this.untethered;
            int index = 0;
            int pairIndex = 0;
            // Untethered layouts are chosen by count. One, two or three batteries get the left,
            // right or case ids, and any other count falls back to alternating slots with the
            // generic ids.
            if (untethered) {
                int batteryCount = batteries.size();
                if (batteryCount == 1) {
                    // A single battery is repositioned only when its level is 0 or more, so a
                    // negative level keeps whatever slot and ids it already had.
                    if (((BatteryViewState) batteries.get(0)).level >= 0) {
                        ((BatteryViewState) batteries.get(0)).slot = 2;
                        ((BatteryViewState) batteries.get(0)).weight = 0.5f;
                        ((BatteryViewState) batteries.get(0)).chargingIconId = R
                                .id.chargingIconView_left;
                        ((BatteryViewState) batteries.get(0)).batteryIconId = R
                                .id.batteryIconView_left;
                    }
                } else if (batteryCount == 2) {
                    ((BatteryViewState) batteries.get(0)).slot = batteryMode != 1 ? 2 : 3;
                    ((BatteryViewState) batteries.get(0)).batteryIconId = R
                            .id.batteryIconView_left;
                    ((BatteryViewState) batteries.get(0)).chargingIconId = R
                            .id.chargingIconView_left;
                    ((BatteryViewState) batteries.get(0)).levelTextId = R
                            .id.batteryLevelTextView_left;

                    // In mode 1, two batteries show as left (slot 3) and right (slot 0). In mode
                    // 0, they show as left (slot 2) and case (slot 1).
                    if (batteryMode == 1) {
                        ((BatteryViewState) batteries.get(0)).weight = 0.5f;
                        ((BatteryViewState) batteries.get(1)).weight = 0.5f;
                        ((BatteryViewState) batteries.get(1)).slot = 0;
                        ((BatteryViewState) batteries.get(1)).batteryIconId = R
                                .id.batteryIconView_right;
                        ((BatteryViewState) batteries.get(1)).chargingIconId = R
                                .id.chargingIconView_right;
                        ((BatteryViewState) batteries.get(1)).levelTextId = R
                                .id.batteryLevelTextView_right;
                    } else {
                        ((BatteryViewState) batteries.get(0)).weight = 0.5f;
                        ((BatteryViewState) batteries.get(1)).weight = 0.5f;
                        ((BatteryViewState) batteries.get(1)).slot = 1;
                        ((BatteryViewState) batteries.get(1)).batteryIconId = R
                                .id.batteryIconView_case;
                        ((BatteryViewState) batteries.get(1)).chargingIconId = R
                                .id.chargingIconView_case;
                        ((BatteryViewState) batteries.get(1)).levelTextId = R
                                .id.batteryLevelTextView_case;
                    }
                } else if (batteryCount == 3) {
                    ((BatteryViewState) batteries.get(0)).weight = 0.5f;
                    ((BatteryViewState) batteries.get(0)).slot = 2;
                    ((BatteryViewState) batteries.get(0)).batteryIconId = R
                            .id.batteryIconView_left;
                    ((BatteryViewState) batteries.get(0)).chargingIconId = R
                            .id.chargingIconView_left;
                    ((BatteryViewState) batteries.get(0)).levelTextId = R
                            .id.batteryLevelTextView_left;

                    ((BatteryViewState) batteries.get(1)).weight = 0.5f;
                    ((BatteryViewState) batteries.get(1)).slot = 0;
                    ((BatteryViewState) batteries.get(1)).batteryIconId = R
                            .id.batteryIconView_right;
                    ((BatteryViewState) batteries.get(1)).chargingIconId = R
                            .id.chargingIconView_right;
                    ((BatteryViewState) batteries.get(1)).levelTextId = R
                            .id.batteryLevelTextView_right;

                    ((BatteryViewState) batteries.get(2)).weight = 0.5f;
                    ((BatteryViewState) batteries.get(2)).slot = 1;
                    ((BatteryViewState) batteries.get(2)).batteryIconId = R
                            .id.batteryIconView_case;
                    ((BatteryViewState) batteries.get(2)).chargingIconId = R
                            .id.chargingIconView_case;
                    ((BatteryViewState) batteries.get(2)).levelTextId = R
                            .id.batteryLevelTextView_case;
                } else {
                    // Slot alternates here. Every battery uses the generic ids, since each sits in
                    // its own wrapper.
                    for (Object obj : batteries) {
                        BatteryViewState batteryViewState = (BatteryViewState) obj;
                        batteryViewState.weight = 0.5f;
                        batteryViewState.slot = pairIndex % 2 == 0 ? 2 : 0;
                        batteryViewState.levelTextId = R.id.batteryLevelTextView;
                        batteryViewState.batteryIconId = R.id.batteryIconView;
                        batteryViewState.chargingIconId = R.id.chargingIconView;
                        pairIndex++;
                    }
                }
            } else {
                // Tethered batteries alternate left and right by position, so three entries get
                // slots 2, 0 and 2, all with the generic ids.
                for (Object obj : batteries) {
                    BatteryViewState bvs = (BatteryViewState) obj;
                    bvs.weight = 0.5f;
                    bvs.slot = index % 2 == 0 ? 2 : 0;
                    bvs.levelTextId = R.id.batteryLevelTextView;
                    bvs.batteryIconId = R.id.batteryIconView;
                    bvs.chargingIconId = R.id.chargingIconView;
                    index++;
                }
            }

            // The row branch adds rows straight to this layout, so the old children must be
            // removed first.
            removeAllViews();
            int viewCount = batteries.size();
            // For three batteries, a weight sum of 4 with the third wrapper raised to weight 2
            // gives widths of a quarter, a quarter and a half. The half goes to the case slot when
            // untethered.
            if (viewCount == 3) {
                setWeightSum(4f);
                addBatteryViews(this, batteries);
                View tempView = getChildAt(2);
                if (tempView != null) {
                    LinearLayout.LayoutParams tempParams = (LinearLayout.LayoutParams) tempView
                            .getLayoutParams();
                    tempParams.weight = 2f;
                    tempView.setLayoutParams(tempParams);
                }
            } else if (viewCount > 2) {
                setWeightSum(2f);
                if (batteries != null) {
                    int sourceSize = batteries.size();
                    ArrayList groupedPair = new ArrayList<>();
                    for (int rowIndex = 0; rowIndex < sourceSize; rowIndex++) {
                        groupedPair.add((BatteryViewState) batteries.get(rowIndex));
                        if (groupedPair.size() == 2 || rowIndex == sourceSize - 1) {
                            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            rowParams.weight = 1f;
                            rowParams.gravity = Gravity.CENTER_HORIZONTAL;
                            LinearLayout rowLayout = new LinearLayout(getContext());
                            rowLayout.setLayoutParams(rowParams);
                            rowLayout.setGravity(Gravity.CENTER_HORIZONTAL);
                            addView(rowLayout);
                            addBatteryViews(rowLayout, groupedPair);
                            groupedPair = new ArrayList<>();
                        }
                    }
                }
            } else {
                setWeightSum(2f);
                addBatteryViews(this, batteries);
            }
        }
    }

    /**
     * Maps a level to a drawable named ic_battery_NN_horizontal or ic_battery_NN_vertical. After
     * clamping to 0..100, level 0 gives 00, levels 1 to 19 give 01, 45 gives 03 and 99 gives 05.
     * Level 100 gives 6, which is replaced by 20. A name with no matching drawable resolves to 0,
     * and the 05 fallback is used instead.
     */
    public final Drawable getBatteryDrawable(int currentLevel, boolean horizontal) {
        if (currentLevel < 0) {
            currentLevel = 0;
        } else if (currentLevel > 100) {
            currentLevel = 100;
        }
        int bucket = currentLevel > 0 ? 1 + (currentLevel / 20) : 0;
        if (bucket > 5) {
            bucket = 20;
        }
        String baseName = "ic_battery_%02d" + (horizontal ? "_horizontal" : "_vertical");
        // Locale.US keeps the two digits ASCII whatever the device locale is.
        String resourceName = String.format(Locale.US, baseName, bucket);
        Context context = getContext();
        int fallback = horizontal ? R.drawable.ic_battery_05_horizontal : R.drawable.ic_battery_05_vertical;

        Resources res = context.getResources();
        int resolvedId = res.getIdentifier(resourceName, "drawable", context.getPackageName());
        int resourceId = resolvedId != 0 ? resolvedId : fallback;
        return getContext().getDrawable(resourceId);
    }

    /**
     * Values outside 0..1 become 0, so a mode of 2 behaves as 0. Unlike the other setters, this
     * one rebuilds at once.
     */
    public void setBatteryMode(int mode) {
        if (mode < 0 || mode > 1) {
            mode = 0;
        }
        batteryMode = mode;
        refreshBatteries();
    }

    public void setUntethered(boolean value) {
        this.untethered = value;
    }

    public void setGroupedBatteries(boolean value) {
        groupedBatteries = value;
    }

    public void setFunctionalCase(boolean value) {
        functionalCase = value;
    }

    public BatteryClickListener getBatteryClickNotifyListener() {
        return null;
    }

    public void setBatteryClickNotifyListener(BatteryClickListener listener) {
    }

    /**
     * Rebuilds the states from scratch, skipping null items and giving every state the list's
     * caseId. The refresh then assigns slots and ids before any view is inflated.
     */
    public void setBatteryList(BatteryList batteryList) {
        ArrayList images = this.batteries;
        images.clear();
        for (BatteryItem info : batteryList.batteries) {
            if (info != null) {
                int level = info.level;
                boolean visible = info.visible;
                String state = info.state;
                int caseId = batteryList.caseId;
                BatteryViewState vs = new BatteryViewState();
                vs.level = level;
                vs.visible = visible;
                vs.stateName = state;
                vs.caseId = caseId;
                images.add(vs);
            }
        }
        refreshBatteries();
    }
}
