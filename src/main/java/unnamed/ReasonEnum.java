package unnamed;

/**
 * Reason codes; the declaration order fixes each constant's ordinal.
 */
public enum ReasonEnum {
    GENERAL,
    ERROR_SPP,
    DONT_ALLOWED_ASSOCIATION,
    CONNECTION_DROPPED,
    ANOTHER_DEVICE_CONNECTION
}
