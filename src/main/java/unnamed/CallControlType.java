package unnamed;

/**
 * The call-control options of the settings list. The configuration screen receives the ordinal
 * (CALL_CONTROL_ITEM_TYPE_VALUE_KEY), so the order is shared by both ends.
 */
public enum CallControlType {
    ANSWER_CALL_CONTROL,
    MUTE_CONTROL,
    END_CALL_CONTROL
}
