/*
 * Reports whether a device's feature list indicates an active case: false if it contains
 * PASSIVE_CASE or NO_CASE, and true otherwise, including for an empty list.
 */
package unnamed;

import com.apple.vienna.v4.application.managers.BeatsDevice;

import java.util.List;

public abstract class CaseUtil {
    public static final boolean hasActiveCase(List list) {
        boolean e;
        e = true;
        if (list.contains(BeatsDevice.Feature.PASSIVE_CASE) || list.contains(BeatsDevice.Feature.NO_CASE)) {
            e = false;
        }
        return e;
    }
}
