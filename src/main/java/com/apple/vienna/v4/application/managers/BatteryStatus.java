/*
 * Static battery checks for headphone devices; the class has no fields of its own. A bud, or a
 * device without the UNTETHERED feature, counts as low when its level is from 1 to 10 and it is
 * not charging, unless charging is allowed. A pair has enough charge when its best bud, or else a
 * fallback level, is above 10. isDeviceLowBattery builds a BatteryStatusHolder from a device's
 * stored properties and runs each side through isLowBatteryBud. releaseDevice cancels the
 * notification timers kept on BeatsNotificationManager and detaches a device's info listener.
 */
package com.apple.vienna.v4.application.managers;

import android.os.CountDownTimer;

import com.apple.vienna.v5.data.database.Property;
import com.apple.vienna.v5.data.models.DeviceWithProperties;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import unnamed.BatteryInfo;
import unnamed.BatteryState;
import unnamed.BatteryStatusHolder;
import unnamed.BeatsInfo;
import unnamed.BatteryDisplayInfo;
import unnamed.CaseType;
import unnamed.DebugFlags;

public final class BatteryStatus {

    /**
     * Returns true only for a non-null info whose level lies in 1..10 and that is either not
     * charging or allowed to charge. Level 10 and charging gives false when allowWithCharging is
     * false and true when it is true; level 0 or 11 always gives false.
     */
    public static boolean isLowBatteryBud(BatteryDisplayInfo info, boolean allowWithCharging) {
        return !(info == null || info.level < 1 || info.level >= 11 || (info.charging && !allowWithCharging));
    }

    /**
     * Accepts a null device: the timers are still cancelled and only the listener step is skipped.
     * The listener is cleared while holding the DebugFlags.INSTANCE monitor, and not at all while
     * skipInfoListener is set.
     */
    public static void releaseDevice(BeatsDeviceApi device) {
        CountDownTimer timer = BeatsNotificationManager.dismissTimer;
        if (timer != null) {
            timer.cancel();
        }

        timer = BeatsNotificationManager.retryTimer;
        if (timer != null) {
            timer.cancel();
        }

        timer = BeatsNotificationManager.hideTimer;
        if (timer != null) {
            timer.cancel();
        }

        synchronized (DebugFlags.INSTANCE) {
            if (!DebugFlags.skipInfoListener) {
                if (device != null) {
                    device.setInfoListener(null);
                }
            }
        }
    }

    /**
     * Skips a side that is null, in UNKNOWN state or below zero, and answers true when the highest
     * remaining level is above 10; otherwise it applies the same threshold to fallbackLevel. Left
     * 8 and right 12 give 12, so true. Left UNKNOWN, right 5 and fallback 50 give true through the
     * fallback. With no usable side, maxOrNull is null and counts as 0.
     */
    public static boolean hasSufficientBattery(BatteryStatusHolder batteryHolder, int fallbackLevel) {
        boolean hasBattery = false;

        if (batteryHolder != null) {
            List<Integer> levels = new ArrayList<>();

            BatteryInfo leftInfo = batteryHolder.leftBattery;
            if (leftInfo != null && leftInfo.state != BatteryState.UNKNOWN) {
                byte level = leftInfo.level;
                if (level >= 0) {
                    levels.add(Integer.valueOf(level));
                }
            }

            BatteryInfo rightInfo = batteryHolder.rightBattery;
            if (rightInfo != null && rightInfo.state != BatteryState.UNKNOWN) {
                byte level = rightInfo.level;
                if (level >= 0) {
                    levels.add(Integer.valueOf(level));
                }
            }

            Integer max = (Integer) CollectionsKt.maxOrNull(levels);
            if ((max != null ? max.intValue() : 0) > 10) {
                hasBattery = true;
                CountDownTimer timer = BeatsNotificationManager.dismissTimer;
                return hasBattery;
            }
        }

        // Falls back to the device level when the buds report no level above 10
        if (fallbackLevel > 10) {
            hasBattery = true;
        }
        CountDownTimer timer = BeatsNotificationManager.dismissTimer;
        return hasBattery;
    }

    /**
     * The device must be non-null, since its properties are read directly. Untethered devices are
     * low when either bud is low, and count as not low when no BeatsInfo is stored. Other devices
     * use BATTERY_LEVEL (default 0) and BATTERY_CHARGING (default false): level 5 and not charging
     * gives true, while the default 0 gives false.
     */
    public static boolean isDeviceLowBattery(DeviceWithProperties device, boolean allowWithCharging) {
        boolean result = true;

        List features = device.getValue(Property.FEATURE_LIST, CollectionsKt.emptyList());
        boolean hasUntethered = features.contains(BeatsDevice.Feature.UNTETHERED);
        if (hasUntethered) {
            BeatsInfo beatsInfo = (BeatsInfo) device.getValue(Property.BEATS_INFO);
            if (beatsInfo != null) {
                boolean hasPassive = features.contains(BeatsDevice.Feature.PASSIVE_CASE);
                boolean hasNoCase = features.contains(BeatsDevice.Feature.NO_CASE);

                // PASSIVE_CASE wins when both it and NO_CASE are listed; with neither,
                // GENERAL_CASE is used.
                CaseType caseType = hasPassive ? CaseType.PASSIVE_CASE :
                        (hasNoCase ? CaseType.NO_CASE : CaseType.GENERAL_CASE);

                BatteryStatusHolder batteryHolder = new BatteryStatusHolder(beatsInfo, caseType);

                BatteryDisplayInfo leftInfo = batteryHolder.getLeftInfo();
                BatteryDisplayInfo rightInfo = batteryHolder.getRightInfo();
                CountDownTimer timer = BeatsNotificationManager.dismissTimer;

                boolean isLeftLow = isLowBatteryBud(leftInfo, allowWithCharging);
                boolean isRightLow = isLowBatteryBud(rightInfo, allowWithCharging);

                result = isLeftLow || isRightLow;
            } else {
                result = false;
            }
        } else {
            int level = ((Number) device.getValue(Property.BATTERY_LEVEL, Integer.valueOf(0))).intValue();
            boolean charging = device.getValue(Property.BATTERY_CHARGING, Boolean.FALSE).booleanValue();

            if (1 > level || level >= 11 || charging && !allowWithCharging) {
                result = false;
            }
        }

        CountDownTimer timer = BeatsNotificationManager.dismissTimer;
        return result;
    }
}
