/*
 * Builds, once when the class loads, a lookup table that turns a Property constant's ordinal into
 * a fixed case number from 1 to 81. Switch code indexes the table with the constant's ordinal and
 * branches on the number it reads, so the branch taken does not depend on where a constant sits in
 * Property. Each entry is filled independently, so a constant absent at run time leaves only its
 * own slot unset.
 */
package unnamed;

import com.apple.vienna.v5.data.database.Property;

/*
    Maps Property constants to the case indices used by switch statements.
*/
public abstract class SwitchMapHolder 
{
    /**
     * Indexed by Property ordinal; each slot holds the case number given to that constant below,
     * or 0 for any constant not listed here.
     */
    public static final int[] $SwitchMap$com$apple$vienna$v5$data$database$Property;

    static {
        // Sized from the live Property.values(), so every ordinal present at run time has a slot
        // and ordinal() cannot index past the end; slots start at 0 until assigned.
        int[] ordinals = new int[Property.values().length];
        // Each assignment sits in its own try block: if a named constant does not exist at run
        // time, the NoSuchFieldError is swallowed, only that slot stays 0, and the later
        // assignments still run.
        try {
            // Example: whatever ordinal ACTIVE_SOURCE has, the slot at that ordinal becomes 1, so
            // moving ACTIVE_SOURCE within Property changes which slot is written but not the case
            // number stored.
            ordinals[Property.ACTIVE_SOURCE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.AUTH_HASH.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.AUTHENTICATED.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.AUTO_PLAY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.AUTO_ANSWER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.BATTERY_CHARGING.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.BATTERY_INFO_SHARING_MODE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.BATTERY_LEVEL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.BEATS_IDENTIFICATION.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.BEATS_INFO.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.BUD_LOCATION_SECONDARY.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            // Case numbers follow this listing rather than names or ordinals:
            // BUD_LOCATION_SECONDARY above gets 11 and BUD_LOCATION_PRIMARY gets 12.
            ordinals[Property.BUD_LOCATION_PRIMARY.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.BUTTON_MODE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            // BUTTON_MODE_CACHED gets its own number, 14, distinct from BUTTON_MODE's 13, so a
            // switch can branch on the two separately.
            ordinals[Property.BUTTON_MODE_CACHED.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.CAPABILITIES.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.CHARGE_STATE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.COLOR.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.CONNECTION_STATE.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.CREATION_TIMESTAMP.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.CUE_SOUNDS.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.DEFAULT_TONE_VOLUME.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.DEFAULT_IN_CASE_TONE_VOLUME.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.DEVICE_FUSE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            // DEVICE_FUSE and DEV_FUSED are two distinct constants with separate numbers, 23 and
            // 24.
            ordinals[Property.DEV_FUSED.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.DISCONNECTION_TIME.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.END_CALL_CONTROL.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            // END_CALL_CONTROL_V2 is numbered 27, one past END_CALL_CONTROL, keeping the two as
            // separate cases.
            ordinals[Property.END_CALL_CONTROL_V2.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.EAR_CUSHION_INFO.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.FEATURE_LIST.ordinal()] = 29;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.FIRMWARE_PENDING_VERSION.ordinal()] = 30;
        } catch (NoSuchFieldError e) {}
        try {
            // FIRMWARE_PENDING_VERSION is listed first and so takes 30, leaving 31 for
            // FIRMWARE_VERSION.
            ordinals[Property.FIRMWARE_VERSION.ordinal()] = 31;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.FRIENDLY_VERSION_NAME.ordinal()] = 32;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.FIRMWARE_UPDATE_STATE.ordinal()] = 33;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.FIRMWARE_UPDATE_TYPE.ordinal()] = 34;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.GAPA.ordinal()] = 35;
        } catch (NoSuchFieldError e) {}
        try {
            // The four HRM_STATE constants take the consecutive numbers 36 through 39, one per
            // constant.
            ordinals[Property.HRM_STATE.ordinal()] = 36;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.HRM_STATE_CLICKED_ON_APP.ordinal()] = 37;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.HRM_STATE_CLICKED_ON_WIDGET.ordinal()] = 38;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.HRM_STATE_BEFORE_TIMEOUT.ordinal()] = 39;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.IN_CASE_TONES.ordinal()] = 40;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.IN_CASE_TONE_VOLUME.ordinal()] = 41;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.IN_EAR_DETECTION.ordinal()] = 42;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.IRK.ordinal()] = 43;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.IS_JUST_UPDATED.ordinal()] = 44;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.LAST_TIME_CONNECTED.ordinal()] = 45;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.LATITUDE.ordinal()] = 46;
        } catch (NoSuchFieldError e) {}
        try {
            // Likewise the four LISTENING_MODE constants occupy 47 through 50.
            ordinals[Property.LISTENING_MODE.ordinal()] = 47;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.LISTENING_MODE_CLICKED_ON_APP.ordinal()] = 48;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.LISTENING_MODE_CLICKED_ON_WIDGET.ordinal()] = 49;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.LISTENING_MODE_ROTATION.ordinal()] = 50;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.LONGITUDE.ordinal()] = 51;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.LOW_BATTERY_NOTIFIED.ordinal()] = 52;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.MICROPHONE_MODE.ordinal()] = 53;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.NAME.ordinal()] = 54;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.ONE_BUD_ANC_MODE.ordinal()] = 55;
        } catch (NoSuchFieldError e) {}
        try {
            // The five PARTNER_ constants take 56 through 60 in the order listed.
            ordinals[Property.PARTNER_BATTERY_IS_CHARGING.ordinal()] = 56;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.PARTNER_BATTERY_LEVEL.ordinal()] = 57;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.PARTNER_CHARGE_STATE.ordinal()] = 58;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.PARTNER_DEVICE.ordinal()] = 59;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.PARTNER_MODE.ordinal()] = 60;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.PRIMARY_VOLUME.ordinal()] = 61;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.PRODUCT_AUTH_TOKEN_LIST.ordinal()] = 62;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.PRODUCT_ID.ordinal()] = 63;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.PRODUCT_NAME.ordinal()] = 64;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.PROTOCOL.ordinal()] = 65;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.SECONDARY_VOLUME.ordinal()] = 66;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.SEED.ordinal()] = 67;
        } catch (NoSuchFieldError e) {}
        try {
            // The three serial-number constants take 68, 69 and 70.
            ordinals[Property.SERIAL_NUMBER.ordinal()] = 68;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.SERIAL_NUMBER_LEFT.ordinal()] = 69;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.SERIAL_NUMBER_RIGHT.ordinal()] = 70;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.SHARING_CHANNEL.ordinal()] = 71;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.SHARING_MODE.ordinal()] = 72;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.SHARING_NAME.ordinal()] = 73;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.SHARING_ROLE.ordinal()] = 74;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.TONE_VOLUME.ordinal()] = 75;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.TRANSFER_TIMESTAMP.ordinal()] = 76;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.TRANSPORT_TYPE.ordinal()] = 77;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.UBID.ordinal()] = 78;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.UNATTENDED_UPDATE_SCHEDULED.ordinal()] = 79;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[Property.UPDATE_STATUS.ordinal()] = 80;
        } catch (NoSuchFieldError e) {}
        try {
            // UPDATE_STATUS_CHECK gets 81, the highest number; no two listed constants share a
            // number, so each nonzero value in the table maps back to exactly one constant.
            ordinals[Property.UPDATE_STATUS_CHECK.ordinal()] = 81;
        } catch (NoSuchFieldError e) {}
        // The field is assigned once, after every entry has been attempted, so it never holds a
        // partly filled table.
        $SwitchMap$com$apple$vienna$v5$data$database$Property = ordinals;
    }
}
