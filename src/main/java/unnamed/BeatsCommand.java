/*
 * Set of named commands: PING, SOCKET and a run of *_GET queries for identity, firmware, settings,
 * battery and case state. END_CALL_GET_V2 and BATTERY_V2_GET are separate constants alongside
 * END_CALL_GET and BATTERY_GET.
 */
package unnamed;

public enum BeatsCommand {
    PING,
    SOCKET,
    PRODUCT_ID_GET,
    FIRMWARE_VERSION_GET,
    FIRMWARE_VERSION_FRIENDLY_GET,
    CAPABILITIES_GET,
    FEATURES_GET,
    COLOR_GET,
    SERIAL_NUMBER_GET,
    SERIAL_NUMBER_LEFT_GET,
    SERIAL_NUMBER_RIGHT_GET,
    NAME_GET,
    UBID_GET,
    SEED_GET,
    IDENTIFICATION_GET,
    DEV_FUSED_GET,
    LISTENING_MODE_GET,
    AUTO_PLAY_GET,
    AUTO_ANSWER_GET,
    MICROPHONE_GET,
    IRK_GET,
    INFO_GET,
    BATTERY_GET,
    IN_EAR_DETECTION_GET,
    BUTTON_MODE_GET,
    BUDS_LOCATION_GET,
    LISTENING_MODE_ROTATION_GET,
    ONE_BUD_ANC_GET,
    TONE_VOLUME_GET,
    END_CALL_GET,
    END_CALL_GET_V2,
    ACTIVE_SOURCE_GET,
    IN_CASE_TONES_GET,
    IN_CASE_TONE_VOLUME_GET,
    SHARING_MODE_GET,
    CHARGE_OUT_GET,
    HRS_GET,
    BATTERY_V2_GET,
    EAR_CUSHION_INFO_GET
}
