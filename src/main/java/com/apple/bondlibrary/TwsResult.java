package com.apple.bondlibrary;

/**
 * Result enumeration for TWS results.
 */
public enum TwsResult
{
    /** TWS Result for a Failure. */
    TWS_RESULT_FAILURE,

    /** TWS Result for a Success. */
    TWS_RESULT_SUCCESS
}
