package com.apple.beats;

import b2p.DeviceIdentity;

import unnamed.BeatsInfo;

/**
 * A snapshot of what the device reports, copied into BeatsDevice by applyUpdate. -1 in productId,
 * color or activeState and a null name or irk mean "not reported".
 */
public final class DeviceStatus {
    public int productId = -1;
    public int color = -1;
    public String name;
    public String serialNumber;
    public String serialNumberLeft;
    public String serialNumberRight;
    public String firmwareVersion;
    public String pendingVersion;
    public boolean touchEnabled;
    public int speakerVolume;
    public int ancMode;
    public String ubid;
    public int productIndex;
    public DeviceIdentity identity;
    public BeatsInfo info;
    public boolean inEarDetection;
    public int buttonModeLeft;
    public int buttonModeRight;
    public int cachedButtonModeLeft;
    public int cachedButtonModeRight;
    public EarState leftEarState;
    public EarState rightEarState;
    public int listeningModeRotation;
    public boolean autoPlay;
    public boolean autoAnswer;
    public int devFused = -1;
    public int microphoneMode;
    public boolean oneBudAnc;
    public int toneVolume;
    public int defaultToneVolume;
    public int endCallControl;
    public int muteControl;
    public int activeState = -1;
    public byte[] irk;

    public enum EarState {
        INEAR
    }
}
