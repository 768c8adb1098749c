/*
 * Runs a FragmentPayloadTask built with 3 against a BeatsCardFragment that holds left, right and
 * case battery readings. It then checks the fragment's BatteryLayout: three children, the left
 * level shown as a percent, the right charging icon visible and the case icon dimmed.
 */
package unnamed;

// Pending: moves to src/test/java/unnamed once BeatsCardFragment and BatteryLayout build.

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.apple.bnd.R;
import com.apple.vienna.v4.interaction.presentation.components.BatteryLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FragmentPayloadTaskTest {
    /**
     * Builds one BatteryInfo and narrows the level to a byte. The levels used here, 70, 35 and 0,
     * all fit in a byte.
     */
    private static BatteryInfo battery(BatteryId id, int level, BatteryState state) {
        BatteryInfo info = new BatteryInfo();
        info.id = id;
        info.level = (byte) level;
        info.state = state;
        return info;
    }

    @Test
    public void anUntetheredDeviceStateShowsBudsAndAnUnknownCaseDimmed() {
        BeatsInfo status = new BeatsInfo();
        status.batteries[0] = battery(BatteryId.LEFT, 70, BatteryState.DISCHARGING);
        status.batteries[1] = battery(BatteryId.RIGHT, 35, BatteryState.CHARGING);
        status.batteries[2] = battery(BatteryId.CASE, 0, BatteryState.UNKNOWN);
        BeatsCardFragment fragment = new BeatsCardFragment();
        // The fragment is never attached to an activity, so its batteryLayout is set by hand to
        // give the task a view to fill.
        fragment.batteryLayout = new BatteryLayout(RuntimeEnvironment.getApplication());

        // The constructor value 3 and intArgument 8202 are passed as they stand. run() is called
        // on the test thread, and the assertions read the layout right after it.
        FragmentPayloadTask task = new FragmentPayloadTask(3);
        task.target = fragment;
        task.payload = new BatteryStatusHolder(status);
        task.intArgument = 8202;
        task.run();

        BatteryLayout layout = fragment.batteryLayout;
        assertEquals(3, layout.getChildCount());
        assertEquals("70%", ((TextView) layout.findViewById(R.id.batteryLevelTextView_left)).getText().toString());
        assertEquals(View.VISIBLE, layout.findViewById(R.id.chargingIconView_right).getVisibility());
        // The case reports UNKNOWN with level 0, and its icon is expected at alpha 0.2, within
        // 0.001.
        assertEquals(0.2f, layout.findViewById(R.id.batteryIconView_case).getAlpha(), 0.001f);
    }
}
