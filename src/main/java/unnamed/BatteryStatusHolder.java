/*
 * Derives per-bud and case battery readings and docking checks from one device status snapshot and
 * a case type. The constructor pulls the left, right and case entries from the status's battery
 * list by id. When both buds are docked, it also picks a primary battery. The display getters
 * return null for an absent battery and otherwise adjust the raw level and charging flag for
 * display.
 */
package unnamed;

/**
 * Holds the battery status of the left bud, the right bud and the case.
 */
public final class BatteryStatusHolder {
    public final BatteryInfo leftBattery;
    public final BatteryInfo rightBattery;
    public final BatteryInfo caseBattery;
    public final BatteryInfo primaryBattery;
    public final BeatsInfo deviceStatus;
    public final CaseType caseType;

    public boolean isBothDocked() {
        return this.deviceStatus.leftBudDocked == DockState.DOCKED
                && this.deviceStatus.rightBudDocked == DockState.DOCKED;
    }

    /**
     * Uses GENERAL_CASE as the case type.
     */
    public BatteryStatusHolder(BeatsInfo status) {
        this(status, CaseType.GENERAL_CASE);
    }

    public BatteryStatusHolder(BeatsInfo status, CaseType type) {
        if (status == null) {
            throw new NullPointerException();
        }
        if (type == null) {
            throw new NullPointerException();
        }
        this.deviceStatus = status;
        this.caseType = type;
        // Each lookup yields null when the status lists no battery with that id.
        this.leftBattery = findBattery(BatteryId.LEFT);
        this.rightBattery = findBattery(BatteryId.RIGHT);
        this.caseBattery = findBattery(BatteryId.CASE);
        BatteryInfo primaryBattery2 = null;
        // Picks the higher level. Example: left 40, right 70 gives right; equal levels also give
        // right, because the test is <=.
        if (isBothDocked() && this.leftBattery != null && this.rightBattery != null) {
            primaryBattery2 = this.leftBattery.level <= this.rightBattery.level ? this.rightBattery : this.leftBattery;
        }
        this.primaryBattery = primaryBattery2;
    }

    /** Ready for an untethered firmware transfer: the buds are in their case. */
    public boolean isReady() {
        return isInCase();
    }

    public boolean isInCase() {
        // GENERAL_CASE needs one docked bud, NO_CASE needs both, and PASSIVE_CASE is never in
        // case.
        switch (this.caseType) {
            case GENERAL_CASE:
                return this.deviceStatus.leftBudDocked == DockState.DOCKED ||
                        this.deviceStatus.rightBudDocked == DockState.DOCKED;
            case NO_CASE:
                return isBothDockedNoCase();
            case PASSIVE_CASE:
                return false;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public boolean isBothDockedNoCase() {
        return this.caseType == CaseType.NO_CASE &&
                this.deviceStatus.leftBudDocked == DockState.DOCKED &&
                this.deviceStatus.rightBudDocked == DockState.DOCKED;
    }

    public boolean isAnyDocked() {
        // With no case or a passive case this is false, whatever dock states the status reports.
        if (this.caseType == CaseType.NO_CASE ||
                this.caseType == CaseType.PASSIVE_CASE) {
            return false;
        }
        return this.deviceStatus.leftBudDocked == DockState.DOCKED ||
                this.deviceStatus.rightBudDocked == DockState.DOCKED;
    }

    public boolean isLeftUnknown() {
        // True only when a left battery exists but its dock state is UNKNOWN; getLeftInfo then
        // returns null.
        return this.deviceStatus.leftBudDocked == DockState.UNKNOWN && this.leftBattery != null;
    }

    public boolean isRightUnknown() {
        return this.deviceStatus.rightBudDocked == DockState.UNKNOWN && this.rightBattery != null;
    }

    /** Whether the device reports a case battery. */
    public boolean hasCase() {
        return this.caseBattery != null;
    }

    public BatteryInfo findBattery(BatteryId target) {
        // Linear scan that returns the first entry with a matching id; later entries with the same
        // id are ignored.
        for (BatteryInfo info : this.deviceStatus.batteries) {
            if (info.id == target) {
                return info;
            }
        }
        return null;
    }

    public BatteryDisplayInfo getLeftInfo() {
        if (this.leftBattery == null || isLeftUnknown()) {
            return null;
        }
        // A null dock state is treated as undocked.
        DockState dockState = this.deviceStatus.leftBudDocked == null ? DockState.UNDOCKED : this.deviceStatus.leftBudDocked;
        // Example: level 0 while discharging is shown as 1; level 0 in any other state stays 0.
        byte level = this.leftBattery.level == 0 && this.leftBattery.state == BatteryState.DISCHARGING ? (byte) 1 : this.leftBattery.level;
        // Outside NO_CASE, charging is shown only while docked; with NO_CASE the battery state
        // alone decides.
        boolean z = this.caseType != CaseType.NO_CASE ? this.leftBattery.state == BatteryState.CHARGING && dockState == DockState.DOCKED : this.leftBattery.state == BatteryState.CHARGING;
        // An UNKNOWN state on a docked bud is shown as an empty name.
        String stateName = "UNKNOWN".equals(this.leftBattery.state.name()) && dockState == DockState.DOCKED ? "" : this.leftBattery.state.name();
        return new BatteryDisplayInfo(stateName, level, z);
    }

    public BatteryDisplayInfo getRightInfo() {
        if (this.rightBattery == null || isRightUnknown()) {
            return null;
        }
        // Same rules as getLeftInfo, applied to the right bud.
        DockState dockState = this.deviceStatus.rightBudDocked == null ? DockState.UNDOCKED : this.deviceStatus.rightBudDocked;
        byte level = this.rightBattery.level == 0 && this.rightBattery.state == BatteryState.DISCHARGING ? (byte) 1 : this.rightBattery.level;
        boolean z = this.caseType != CaseType.NO_CASE ? this.rightBattery.state == BatteryState.CHARGING && dockState == DockState.DOCKED : this.rightBattery.state == BatteryState.CHARGING;
        String stateName = "UNKNOWN".equals(this.rightBattery.state.name()) && dockState == DockState.DOCKED ? "" : this.rightBattery.state.name();
        return new BatteryDisplayInfo(stateName, level, z);
    }

    public BatteryDisplayInfo getCaseInfo() {
        if (this.caseBattery == null) {
            return null;
        }
        // The case battery is shown raw, with no level or dock adjustment.
        return new BatteryDisplayInfo(this.caseBattery.state.name(), this.caseBattery.level, this.caseBattery.state == BatteryState.CHARGING);
    }
}
