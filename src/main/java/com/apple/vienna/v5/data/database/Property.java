/*
 * Pairs each device property kept in the v5 database with the PropertyType its stored string is
 * parsed as, read through getType. Constants sharing a type share that parsing, so BATTERY_LEVEL
 * and COLOR both come back as Int, and NAME and SERIAL_NUMBER as String. Adding a property means
 * adding a constant with its type; the type cannot be changed after the enum is loaded.
 */
package com.apple.vienna.v5.data.database;

import com.apple.vienna.v5.data.models.PropertyType;

/**
 * A device property stored as one row of `table_property_model`; its type says how the stored
 * string is read back (DeviceProperty.value). Constants are in the order of
 * PropertyRepository2.propertyName and SwitchMapHolder.
 */
public enum Property {
    ACTIVE_SOURCE(PropertyType.SASSActiveState),
    AUTH_HASH(PropertyType.ByteArray),
    AUTHENTICATED(PropertyType.Boolean),
    AUTO_PLAY(PropertyType.Boolean),
    AUTO_ANSWER(PropertyType.Boolean),
    BATTERY_CHARGING(PropertyType.Boolean),
    BATTERY_INFO_SHARING_MODE(PropertyType.BatteryInfoSharingMode),
    BATTERY_LEVEL(PropertyType.Int),
    BEATS_IDENTIFICATION(PropertyType.BeatsIdentification),
    BEATS_INFO(PropertyType.BeatsInfo),
    /**
     * The secondary bud's location is declared before the primary's; both read as BudLocation, so
     * the type cannot tell them apart and only the constant does.
     */
    BUD_LOCATION_SECONDARY(PropertyType.BudLocation),
    BUD_LOCATION_PRIMARY(PropertyType.BudLocation),
    /**
     * BUTTON_MODE and BUTTON_MODE_CACHED use different types, so the cached copy is parsed with
     * its own PropertyType and not as ButtonMode.
     */
    BUTTON_MODE(PropertyType.ButtonMode),
    BUTTON_MODE_CACHED(PropertyType.ButtonModeCached),
    CAPABILITIES(PropertyType.Int),
    CHARGE_STATE(PropertyType.Int),
    COLOR(PropertyType.Int),
    CONNECTION_STATE(PropertyType.ConnectionState),
    /**
     * Times such as CREATION_TIMESTAMP, DISCONNECTION_TIME, LAST_TIME_CONNECTED and
     * TRANSFER_TIMESTAMP are Long, so values beyond the Int range survive being read back.
     */
    CREATION_TIMESTAMP(PropertyType.Long),
    CUE_SOUNDS(PropertyType.Boolean),
    DEFAULT_TONE_VOLUME(PropertyType.Int),
    DEFAULT_IN_CASE_TONE_VOLUME(PropertyType.Int),
    DEVICE_FUSE(PropertyType.Int),
    DEV_FUSED(PropertyType.Boolean),
    DISCONNECTION_TIME(PropertyType.Long),
    /**
     * END_CALL_CONTROL is a plain Int while END_CALL_CONTROL_V2 has its own EndCallV2 type; they
     * are separate rows, and reading one does not fill the other.
     */
    END_CALL_CONTROL(PropertyType.Int),
    END_CALL_CONTROL_V2(PropertyType.EndCallV2),
    EAR_CUSHION_INFO(PropertyType.EarCushionInfo),
    FEATURE_LIST(PropertyType.ListFeatureEnum),
    FIRMWARE_PENDING_VERSION(PropertyType.String),
    FIRMWARE_VERSION(PropertyType.String),
    FRIENDLY_VERSION_NAME(PropertyType.String),
    FIRMWARE_UPDATE_STATE(PropertyType.FirmwareUpdateState),
    FIRMWARE_UPDATE_TYPE(PropertyType.FirmwareUpdateType),
    GAPA(PropertyType.GAPAAuthenticationState),
    HRM_STATE(PropertyType.Int),
    HRM_STATE_CLICKED_ON_APP(PropertyType.Boolean),
    HRM_STATE_CLICKED_ON_WIDGET(PropertyType.Boolean),
    HRM_STATE_BEFORE_TIMEOUT(PropertyType.Int),
    IN_CASE_TONES(PropertyType.Boolean),
    IN_CASE_TONE_VOLUME(PropertyType.Int),
    IN_EAR_DETECTION(PropertyType.Boolean),
    IRK(PropertyType.ByteArray),
    IS_JUST_UPDATED(PropertyType.Boolean),
    LAST_TIME_CONNECTED(PropertyType.Long),
    /**
     * LATITUDE and LONGITUDE are Double so coordinates keep their fraction; as separate constants,
     * one position is two rows.
     */
    LATITUDE(PropertyType.Double),
    LISTENING_MODE(PropertyType.Int),
    LISTENING_MODE_CLICKED_ON_APP(PropertyType.Boolean),
    LISTENING_MODE_CLICKED_ON_WIDGET(PropertyType.Boolean),
    LISTENING_MODE_ROTATION(PropertyType.Int),
    LONGITUDE(PropertyType.Double),
    LOW_BATTERY_NOTIFIED(PropertyType.Boolean),
    MICROPHONE_MODE(PropertyType.Int),
    NAME(PropertyType.String),
    ONE_BUD_ANC_MODE(PropertyType.Boolean),
    PARTNER_BATTERY_IS_CHARGING(PropertyType.Boolean),
    PARTNER_BATTERY_LEVEL(PropertyType.Int),
    PARTNER_CHARGE_STATE(PropertyType.Int),
    PARTNER_DEVICE(PropertyType.PartnerDevice),
    PARTNER_MODE(PropertyType.PartnerMode),
    PRIMARY_VOLUME(PropertyType.Int),
    PRODUCT_AUTH_TOKEN_LIST(PropertyType.ListAuthToken),
    PRODUCT_ID(PropertyType.Int),
    PRODUCT_NAME(PropertyType.String),
    PROTOCOL(PropertyType.BeatsProtocol),
    SECONDARY_VOLUME(PropertyType.Int),
    SEED(PropertyType.Int),
    SERIAL_NUMBER(PropertyType.String),
    SERIAL_NUMBER_LEFT(PropertyType.String),
    SERIAL_NUMBER_RIGHT(PropertyType.String),
    SHARING_CHANNEL(PropertyType.SharingChannel),
    SHARING_MODE(PropertyType.SharingMode),
    SHARING_NAME(PropertyType.SharingName),
    SHARING_ROLE(PropertyType.SharingRole),
    TONE_VOLUME(PropertyType.Int),
    TRANSFER_TIMESTAMP(PropertyType.Long),
    TRANSPORT_TYPE(PropertyType.Transport),
    UBID(PropertyType.String),
    UNATTENDED_UPDATE_SCHEDULED(PropertyType.Boolean),
    UPDATE_STATUS(PropertyType.Int),
    UPDATE_STATUS_CHECK(PropertyType.Boolean);

    private final PropertyType type;

    Property(PropertyType type) {
        this.type = type;
    }

    public final PropertyType getType() {
        return type;
    }
}
