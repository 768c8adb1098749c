/*
 * Consent and permission kinds, with an EnumEntries list built once at class load and returned by
 * getEntries.
 */
package unnamed;

import kotlin.enums.EnumEntriesKt;
import kotlin.enums.EnumEntries;

public enum PermissionType {
    PRIVACY_POLICY,
    TERMS_AND_CONDITIONS,
    SEND_ANALYTICS,
    LOCATION_PERMISSION,
    NOTIFICATIONS_PERMISSION,
    BLUETOOTH_PERMISSION;

    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
