package com.apple.bondlibrary;

/**
 * Outcome of a confirmation request. NONE holds until one of the other results arrives.
 */
public enum ConfirmationStatus {
    /**
     * Status to set when we have not yet received a confirmation.
     */
    NONE,
    /**
     * Status to set when we have received confirmation.
     */
    ACCEPT,
    /**
     * Status to set when we have rejected confirmation.
     */
    REJECT,
    /**
     * Status to set when we have timed out on confirmation.
     */
    TIMEOUT
}
