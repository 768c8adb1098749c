/*
 * Checks how the battery layout turns a battery list into views when untethered is on, reading
 * results through the view ids of the app's layouts. Three batteries fill left, right and case in
 * list order and come out as three direct children. Four batteries are laid out as two rows
 * instead.
 */
package com.apple.vienna.v4.interaction.presentation.components;

// Pending: moves to src/test/java/com/apple/vienna/v4/interaction/presentation/components once
// BatteryLayout builds (it waits for BroadcastHelper: ResourceHelper and BeatsStringResolver).

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.apple.bnd.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.BatteryItem;
import unnamed.BatteryList;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BatteryLayoutTest {
    @Test
    public void untetheredBudsAndCaseShowTheirLevelsAndOnlyTheChargingIcon() {
        BatteryLayout layout = new BatteryLayout(RuntimeEnvironment.getApplication());
        layout.setUntethered(true);
        ArrayList<BatteryItem> items = new ArrayList<>();
        items.add(new BatteryItem(80, false, "DISCHARGING"));
        // Only the second item is charging, so only the right charging icon is visible below.
        items.add(new BatteryItem(45, true, "CHARGING"));
        // The third item, level 0 with status UNKNOWN, becomes the case: its text is empty and its
        // icon is dimmed to alpha 0.2 rather than showing 0%.
        items.add(new BatteryItem(0, false, "UNKNOWN"));
        layout.setBatteryList(new BatteryList(8202, items));

        assertEquals(3, layout.getChildCount());
        assertEquals("80%", ((TextView) layout.findViewById(R.id.batteryLevelTextView_left)).getText().toString());
        assertEquals("45%", ((TextView) layout.findViewById(R.id.batteryLevelTextView_right)).getText().toString());
        assertEquals("", ((TextView) layout.findViewById(R.id.batteryLevelTextView_case)).getText().toString());
        assertEquals(View.GONE, layout.findViewById(R.id.chargingIconView_left).getVisibility());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.chargingIconView_right).getVisibility());
        assertEquals(0.2f, layout.findViewById(R.id.batteryIconView_case).getAlpha(), 0.001f);
    }

    @Test
    public void fourUntetheredBatteriesShowTheirLevelsAndIcons() {
        BatteryLayout layout = new BatteryLayout(RuntimeEnvironment.getApplication());
        layout.setUntethered(true);
        ArrayList<BatteryItem> items = new ArrayList<>();
        // In list order, row-major placement puts 80 and 60 in the first row and 40 and 20 in the
        // second, so the first wrapper of row 1 reads 40%.
        for (int level : new int[] {80, 60, 40, 20}) {
            items.add(new BatteryItem(level, false, "DISCHARGING"));
        }
        layout.setBatteryList(new BatteryList(8202, items));

        // Two rows of two, each battery in its own wrapper.
        assertEquals(2, layout.getChildCount());
        android.view.ViewGroup secondRow = (android.view.ViewGroup) layout.getChildAt(1);
        assertEquals("40%", ((TextView) secondRow.getChildAt(0).findViewById(R.id.batteryLevelTextView)).getText().toString());
        // The second wrapper of the second row holds the 20 battery; a non-null drawable shows its
        // icon was set.
        assertNotNull(((android.widget.ImageView) secondRow.getChildAt(1).findViewById(R.id.batteryIconView)).getDrawable());
    }
}
