/*
 * Lists three audio codec choices: SBC, APT_X and AAC.
 */
package com.apple.bondlibrary;

public enum CodecBTSetting {

    SBC,

    APT_X, 

    AAC
}
