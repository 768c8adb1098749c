package unnamed;

import java.util.ArrayList;

/**
 * Runs on the UI thread with a payload for the device card. Kind 3 shows an untethered device's
 * left, right and case batteries; kind 4 the single battery of any other device. intArgument is
 * the product id, whose case picture the case battery uses.
 */
public final class FragmentPayloadTask implements Runnable {
    public final int kind;
    public BeatsCardFragment target;
    public Object payload;
    public int intArgument;

    public FragmentPayloadTask(int kind) {
        this.kind = kind;
    }

    private static void add(ArrayList<BatteryItem> items, BatteryInfo info) {
        // A battery the device does not report is left out.
        if (info != null) {
            items.add(new BatteryItem(info.level, info.state == BatteryState.CHARGING, info.state.name()));
        }
    }

    @Override
    public void run() {
        ArrayList<BatteryItem> items = new ArrayList<>();
        boolean untethered = kind == 3;
        if (untethered) {
            BatteryStatusHolder holder = (BatteryStatusHolder) payload;
            if (holder != null) {
                add(items, holder.leftBattery);
                add(items, holder.rightBattery);
                add(items, holder.caseBattery);
            }
        } else {
            BeatsBattery battery = (BeatsBattery) payload;
            items.add(new BatteryItem(battery.level, battery.charging, battery.charging ? BatteryState.CHARGING.name() : BatteryState.DISCHARGING.name()));
        }
        target.batteryLayout.setUntethered(untethered);
        target.batteryLayout.setBatteryList(new BatteryList(intArgument, items));
    }
}
