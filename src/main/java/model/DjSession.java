package model;

/**
 * A DJ session the device has joined; BeatsDevice only asks whether one is set.
 */
public final class DjSession {
}
