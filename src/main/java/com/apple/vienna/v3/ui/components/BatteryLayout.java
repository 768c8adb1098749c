/*
 * Lays out battery readouts, one view per battery, inside a linear layout. setBatteryList copies
 * each BatteryInfo into a BatteryItem and calls refreshLayout, which gives every item a weight and
 * a side from the battery count, the untethered flag and batteryMode. refreshLayout then rebuilds
 * all child views, adding two or fewer batteries directly and more in rows of two. addBatteryViews
 * inflates one view per item, orders its parts by side, sets its texts, visibility and colours,
 * and gets its icon from createBatteryDrawable, which picks a level icon and mirrors it by side.
 * setBatteryMode refreshes at once, while setUntethered only stores the flag until the next
 * refresh.
 */
package com.apple.vienna.v3.ui.components;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.c_2;
import androidx.core.content.ContextCompat;

import com.apple.bnd.R;

import d3.BatteryInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import l6.LevelTextColorUpdateListener;
import l6.TextColorUpdateListener;

import p6.DrawableUtils;

public class BatteryLayout extends LinearLayout {

    /**
     * The mode used for displaying batteries.
     */
    public int batteryMode = 0;

    /**
     * A flag indicating if the battery contains untethered earbuds. Default is false.
     */
    public boolean untethered = false;

    /**
     * The indicator color set for the battery layout. The default is white.
     */
    public Integer indicatorColor = Color.WHITE;

    /**
     * The list of batteries formatted for the battery layout.
     */
    public ArrayList<BatteryItem> batteries = new ArrayList<BatteryItem>();

    /**
     * Holds one battery's display data; level, charging and state come from the constructor, while
     * weight and side stay at their defaults until refreshLayout sets them, and side then decides
     * both the order of the row's parts and how the icon is mirrored.
     */
    public static final class BatteryItem {
        public int level;
        public boolean charging;
        public float weight;
        public int side;
        public String state;

        public BatteryItem(int level, boolean charging, String state) {
            super();
            this.level = level;
            this.charging = charging;
            this.state = state;
        }
    }

    /**
     * Create a new instance of the battery layout programmatically.
     *
     * @param context The current context.
     */
    public BatteryLayout(Context context) {
        super(context);
        // With a weight sum of 2, each child added with weight 1 (a row or a single battery view)
        // gets half of the space along the layout's orientation.
        setWeightSum(2f);
    }

    /**
     * Create a new instance of the battery layout from XML.
     *
     * @param context The current context.
     * @param attrs   The XML attributes set tagged with the battery layout.
     */
    public BatteryLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWeightSum(2f);
    }

    /**
     * Sets the mode that the battery uses to display.
     *
     * @param batteryMode a number representing the mode, 0 or 1; other values fall back to 0.
     */
    public void setBatteryMode(int batteryMode) {
        // Out-of-range modes are clamped, so for example 5 or -1 becomes 0, and the layout is
        // rebuilt so the side indicators and sides match the new mode.
        if (batteryMode < 0
                || batteryMode > 1) {
            batteryMode = 0;
        }
        this.batteryMode = batteryMode;
        refreshLayout();
    }

    /**
     * Sets the display of batteries to have untethered battery labels.
     *
     * @param isUntethered a boolean indicator to display untethered labels.
     */
    public void setUntethered(boolean isUntethered) {
        // No refresh happens here, so the new flag only takes effect on the next refreshLayout
        // call, for example through setBatteryMode or setBatteryList.
        untethered = isUntethered;
    }

    /**
     * Creates a refreshed view instead of rewriting text values when changing layout configurations
     */
    public final void refreshLayout() {
        // Sides are assigned before any views are built, since addBatteryViews reads weight and
        // side from each item; with untethered set and two batteries, mode 1 gives sides 3 and 0,
        // and other modes give 2 and 1.
        if (batteries != null) {
            if (untethered) {
                if (batteries.size() == 1) {
                    batteries.get(0).weight = 0.5f;
                    batteries.get(0).side = 2;
                }

                else if (batteries.size() == 2) {
                    batteries.get(0).weight = 0.6f;
                    batteries.get(0).side = (batteryMode != 1) ? 2 : 3;
                    batteries.get(1).weight = 0.4f;
                    batteries.get(1).side = (batteryMode != 1) ? 1 : 0;
                }

                else if (batteries.size() == 3) {
                    batteries.get(0).weight = 0.9f;
                    batteries.get(0).side = 2;
                    batteries.get(1).weight = 0.1f;
                    batteries.get(1).side = 0;
                    batteries.get(2).weight = 0.4f;
                    batteries.get(2).side = 1;
                }

                else {
                    // Counts other than 1, 2 and 3 alternate sides by position, so four batteries
                    // get sides 2, 0, 2, 0; an empty list leaves nothing to assign.
                    int i = 0;
                    for (BatteryItem battery : batteries) {
                        battery.weight = 0.5f;
                        battery.side = (i % 2) == 0 ? 2 : 0;
                        i++;
                    }
                }
            } else {
                int i = 0;
                for (BatteryItem battery : batteries) {
                    battery.weight = 0.5f;
                    battery.side = (i % 2) == 0 ? 2 : 0;
                    i++;
                }
            }

            // All children are removed first so that repeated refreshes rebuild the views instead
            // of adding a second set.
            removeAllViews();
            // More than two batteries are laid out in rows of two.
            if (batteries.size() > 2) {
                ArrayList<BatteryItem> batteryList = batteries;
                if (batteryList != null) {
                    final int size = batteryList.size();
                    List<BatteryItem> chunk = new ArrayList<BatteryItem>();
                    int i = 0;
                    for (i = 0; i < size; i++) {
                        chunk.add(batteryList.get(i));
                        // A row is closed when it holds two items or the last item is reached, so
                        // five batteries give rows of items 0–1, 2–3 and a final row with item 4
                        // alone.
                        if (chunk.size() == 2 || i == size - 1) {
                            LinearLayout.LayoutParams rowParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            rowParam.weight = 1f;
                            rowParam.gravity = Gravity.CENTER_HORIZONTAL;
                            LinearLayout row = new LinearLayout(this.getContext());
                            row.setLayoutParams(rowParam);
                            row.setGravity(Gravity.CENTER_HORIZONTAL);
                            addView(row);
                            addBatteryViews(row, chunk);
                            chunk = new ArrayList<BatteryItem>();
                        }
                    }
                }
            } else {
                addBatteryViews(this, batteries);
            }
        }
    }

    /**
     * Creates the battery icon for a charge level, mirrored according to its side.
     *
     * @param level        the battery's level as a percentage
     * @param side         the side value of the battery item
     * @param isHorizontal whether the horizontal icon is used
     * @return the battery icon drawable
     */
    public final Drawable createBatteryDrawable(int level, int side, boolean isHorizontal) {
        // The level is clamped to 0–100 and then bucketed: any positive level becomes level / 20 +
        // 1, so 45 gives 3, 19 gives 1 and 100 gives 6, which is then replaced by 20; 0 stays 0.
        if (level < 0) {
            level = 0;
        } else if (level > 100) {
            level = 100;
        }

        if (level > 0) {
            level /= 20;
            level++;
        }

        if (level > 5) {
            level = 20;
        }

        // Locale.US keeps the two-digit number in ASCII digits whatever the device locale, so a
        // bucket of 3 with the horizontal flag names ic_battery_03_horizontal.
        String iconFormat = "ic_battery_%02d"
                + ((isHorizontal) ? "_horizontal" : "_vertical");
        String iconName = String.format(Locale.US, iconFormat, level);

        // Attempt to set the icon resource based on the icon's name.
        // If there is no such resource, then default to the level 05 icon.
        Context context = getContext();
        int id = ((isHorizontal) ? R.drawable.ic_battery_05_horizontal
                : R.drawable.ic_battery_05_vertical);
        // getIdentifier returns 0 when no drawable has that name, in which case the level 05 icon
        // chosen above stays in use.
        int resource = context.getResources().getIdentifier(
                iconName, "drawable", context.getPackageName());
        if (resource != 0) {
            id = resource;
        }

        Drawable drawableToReturn;
        // Sides 0 and 1 are mirrored horizontally, side 2 vertically.
        if (side == 0 || side == 2 || side == 1) {
            Bitmap batteryBitMap = BitmapFactory.decodeResource(getContext().getResources(), id);

            Matrix mat = new Matrix();
            if (side == 0 || side == 1) {
                mat.preScale(-1.0f, 1.0f);
            } else if (side == 2) {
                mat.preScale(1.0f, -1.0f);
            }

            // A new bitmap is built through the matrix, so the flip is applied to the pixels; side
            // 3 and any other side skip this branch and get the resource unmirrored.
            Bitmap bMapRotate = Bitmap.createBitmap(batteryBitMap, 0, 0,
                    batteryBitMap.getWidth(), batteryBitMap.getHeight(), mat, false);

            drawableToReturn = new BitmapDrawable(getResources(), bMapRotate);
        } else {
            drawableToReturn = ContextCompat.getDrawable(getContext(), id);
        }
        return drawableToReturn;
    }

    /**
     * Sets the list of batteries to the battery layout
     *
     * @param batteriesList a List of {@link d3.BatteryInfo} to be displayed by the battery view
     */
    public void setBatteryList(ArrayList<BatteryInfo> batteriesList) {
        // A null list keeps the current items, but the layout is still rebuilt; a non-null list
        // replaces every item, and each new item has no weight or side until refreshLayout runs.
        if (batteriesList != null) {
            List<BatteryInfo> channelBatteries = batteriesList;
            batteries.clear();
            for (BatteryInfo battery : channelBatteries) {
                BatteryItem fb = new BatteryItem(
                        battery.level, battery.charging, battery.state);
                batteries.add(fb);
            }
        }
        refreshLayout();
    }

    /**
     * Adds views for a list of batteries to the given parent.
     *
     * @param root      The parent layout used to display the list of batteries.
     * @param chunkList The list of batteries to display.
     */
    public final void addBatteryViews(ViewGroup root, List<BatteryItem> chunkList) {
        // Both arguments must be non-null, otherwise nothing is built; root is either this layout
        // or a row created by refreshLayout.
        if (root == null || chunkList == null) {
            return;
        }

        root.removeAllViews();
        for (BatteryItem chunk : chunkList) {
            // Each inflated view gets a fresh unique id, which the cSet calls below refer to.
            int generatedId = View.generateViewId();
            // Inflating with this as parent but not attaching gives the view layout params from
            // this layout while leaving it free to be added to the new ConstraintLayout.
            View rowView = LayoutInflater.from(getContext()).inflate(R.layout.base_battery_view, this, false);
            rowView.setId(generatedId);
            ConstraintLayout.b_2 layoutParams
                    = new ConstraintLayout.b_2(LinearLayout.LayoutParams.MATCH_PARENT);
            ConstraintLayout cLayout = new ConstraintLayout(getContext());
            cLayout.setLayoutParams(layoutParams);
            cLayout.addView(rowView);
            c_2 cSet = new c_2();
            cSet.c(cLayout);
            cSet.d(generatedId, 1, 1);
            cSet.d(generatedId, 2, 2);
            cSet.d(generatedId, 4, 4);
            cSet.d(generatedId, 3, 3);
            float weightSide = chunk.weight;
            cSet.g(generatedId).d.w = weightSide;
            cSet.a(cLayout);

            // Indicator colour changes are animated only when the colour differs from white; both
            // the side label and the level text animate over 400 ms, each through a listener that
            // wraps its text view.
            if (indicatorColor != Color.WHITE) {
                int side = indicatorColor;
                TextView sideIndicatorView = rowView.findViewById(R.id.batterySideIndicatorView);
                ValueAnimator indicatorColorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                        sideIndicatorView.getCurrentTextColor(),
                        side);
                indicatorColorAnimator.setDuration(400);
                indicatorColorAnimator.addUpdateListener(new TextColorUpdateListener(sideIndicatorView));
                indicatorColorAnimator.start();
                TextView batteryLevelTextView = rowView.findViewById(R.id.batteryLevelTextView);
                ValueAnimator batteryLevelTextViewAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                        sideIndicatorView.getCurrentTextColor(),
                        side);
                batteryLevelTextViewAnimator.setDuration(400);
                batteryLevelTextViewAnimator.addUpdateListener(new LevelTextColorUpdateListener(batteryLevelTextView));
                batteryLevelTextViewAnimator.start();
            }
            // The params set earlier are replaced with LinearLayout params of weight 1, because
            // the wrapper is added to root, which is a LinearLayout.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            param.weight = 1f;
            param.gravity = Gravity.CENTER_HORIZONTAL;
            cLayout.setLayoutParams(param);
            root.addView(cLayout);
            // The order of the row's views depends on the battery's side.
            int sideChargeViewID = R.id.sideChargingLayout;
            int sideIndicatorID = 0;
            int chargingIconViewID = 0;
            int batteryLevelTextViewID = 0;
            int batteryIconViewID = 0;
            // Each case chains RIGHT_OF rules to set the order: side 0 gives icon, level text,
            // charging layout; side 1 gives charging layout, icon, text; side 3 gives charging
            // layout, text, icon; the default, used for side 2, gives text, icon, charging layout,
            // with the indicator layout placed before the charging icon.
            switch (chunk.side) {
                case 0:
                    batteryLevelTextViewID = R.id.batteryLevelTextView;
                    sideIndicatorID = R.id.batterySideIndicatorLayout;
                    chargingIconViewID = R.id.chargingIconView;
                    batteryIconViewID = R.id.batteryIconView;
                    break;
                case 1:
                    batteryIconViewID = R.id.sideChargingLayout;
                    sideIndicatorID = R.id.batterySideIndicatorLayout;
                    chargingIconViewID = R.id.chargingIconView;
                    batteryLevelTextViewID = R.id.batteryIconView;
                    sideChargeViewID = R.id.batteryLevelTextView;
                    break;
                case 3:
                    batteryLevelTextViewID = R.id.batteryLevelTextView;
                    batteryIconViewID = R.id.sideChargingLayout;
                    chargingIconViewID = R.id.batterySideIndicatorLayout;
                    sideIndicatorID = R.id.chargingIconView;
                    sideChargeViewID = R.id.batteryIconView;
                    break;
                default:
                    batteryIconViewID = R.id.batteryLevelTextView;
                    chargingIconViewID = R.id.batterySideIndicatorLayout;
                    sideIndicatorID = R.id.chargingIconView;
                    batteryLevelTextViewID = R.id.batteryIconView;
                    break;
            }

            View sideChargeView = cLayout.findViewById(sideChargeViewID);
            View batteryLevel = cLayout.findViewById(batteryLevelTextViewID);
            View sideIndicator = cLayout.findViewById(sideIndicatorID);

            // These casts need the looked-up views to be children of a RelativeLayout in
            // base_battery_view; a different parent type would throw ClassCastException here.
            RelativeLayout.LayoutParams battery = (RelativeLayout.LayoutParams) batteryLevel.getLayoutParams();
            RelativeLayout.LayoutParams chargeIcon = (RelativeLayout.LayoutParams) sideChargeView.getLayoutParams();
            RelativeLayout.LayoutParams sideIndicatorParams = (RelativeLayout.LayoutParams) sideIndicator.getLayoutParams();

            battery.addRule(RelativeLayout.RIGHT_OF, batteryIconViewID);
            chargeIcon.addRule(RelativeLayout.RIGHT_OF, batteryLevelTextViewID);
            sideIndicatorParams.addRule(RelativeLayout.RIGHT_OF, chargingIconViewID);

            TextView batterySideIndicatorView = cLayout.findViewById(R.id.batterySideIndicatorView);
            View indicatorLayout = cLayout.findViewById(R.id.batterySideIndicatorLayout);

            // Only side 0 is labelled right; every other side is labelled left, so three
            // untethered batteries with sides 2, 0 and 1 read left, right, left.
            int sideIndicatorNameID = (chunk.side == 0
                    ? R.string.stereo_battery_side_right
                    : R.string.stereo_battery_side_left);
            batterySideIndicatorView.setText(sideIndicatorNameID);

            // The side indicator shows only in mode 1, and the charging icon only while the item
            // is charging.
            indicatorLayout.setVisibility(
                    (batteryMode == 1 ? View.VISIBLE : View.GONE));
            rowView.findViewById(R.id.chargingIconView).
                    setVisibility((chunk.charging ? View.VISIBLE : View.GONE));
            // The state string is compared with the enum constant's name, and an unknown state
            // dims the icon, the side label and its layout to 20% opacity.
            if (b2.BatteryStatus.State.UNKNOWN.name().equals(chunk.state)) {
                ((ImageView) rowView.findViewById(R.id.batteryIconView)).setAlpha(.2f);
                batterySideIndicatorView.setAlpha(.2f);
                indicatorLayout.setAlpha(.2f);
            }
            try {
                String text = "";
                // A level of 0 or below shows an empty text instead of a formatted value; if the
                // format string resource is missing, the exception is ignored and the text is not
                // set.
                if (chunk.level > 0) {
                    text = getResources().getString(R.string.battery_view_current_level, chunk.level);
                }
                ((TextView) rowView.findViewById(R.id.batteryLevelTextView)).setText(text);
            } catch (Resources.NotFoundException ignored) {
            }
            // Only the horizontal icon set is used here, so the vertical variants are never chosen
            // through this path.
            boolean isHorizontal = true;
            Drawable batteryIconDrawable = createBatteryDrawable(chunk.level, chunk.side, isHorizontal);
            ImageView batteryIconView = rowView.findViewById(R.id.batteryIconView);
            DrawableUtils.applyTheme(getContext(), batteryIconDrawable);
            // The icon view is made visible explicitly before its drawable is set.
            batteryIconView.setVisibility(VISIBLE);
            batteryIconView.setImageDrawable(batteryIconDrawable);
        }
    }
}
