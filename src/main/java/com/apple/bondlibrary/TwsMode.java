package com.apple.bondlibrary;

/**
 * An enumeration for various TWS Modes.
 */
public enum TwsMode
{
    /**
     * TWS is disabled.
     * <p>
     * 0
     */
    OFF,

    /**
     * TWS is enabled and the Headphones are in an amplified state.
     * <p>
     * 1
     */
    AMPLIFY,

    /**
     * TWS is enabled and the Headphones are in an Left stereo playback state.
     * <p>
     * 2
     */
    STEREO_LEFT,

    /**
     * TWS is enabled and the Headphones are in an Right stereo playback state.
     * <p>
     * 3
     */
    STEREO_RIGHT,

    /**
     * The current Headphones take over control of the TWS Group.
     * <p>
     * 4
     */
    TAKE_OVER
}
