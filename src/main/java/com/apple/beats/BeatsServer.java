/*
 * Answers command ids from a small in-memory state kept across calls: the mIsAncOn flag, a name
 * and a serial.
 */
package com.apple.beats;

import java.nio.charset.StandardCharsets;

import unnamed.LogListener;

public class BeatsServer extends BeatsBase {
  private static final byte mBatteryLevel = 50;
  private static final byte mVersionMajor = 0;
  private static final byte mVersionMinor = 0;
  private static final byte mVersionRevision = 1;
  private boolean mIsAncOn;
  private LogListener mLogListener;
  private String mName;
  private String mSerial;

  // Answers a command id with its reply payload, or null when there is none.
  private byte[] commandHandler(int commandId, byte[] data) {
    boolean ancOn = false;
    // Id 332 skips every branch below and replies with an empty array.
    if (commandId != 332) {
      int ancState = 2;
      if (commandId != 550) {
        // Id 420 replies 2 while mIsAncOn is set, and 1 otherwise.
        if (commandId == 420) {
          if (!this.mIsAncOn) {
            ancState = 1;
          }
          return new byte[]{(byte) ancState};
        }
        if (commandId == 266) {
          // Name and serial are UTF-8 in both directions; one that is unset reads back as an empty
          // array.
          this.mName = new String(data, StandardCharsets.UTF_8);
          return null;
        } else if (commandId == 268) {
          return this.mName == null ? new byte[0] : this.mName.getBytes(StandardCharsets.UTF_8);
        } else {
          if (commandId != 10) {
            // Id 2 replies {0, 0, 1, 0}, id 330 replies the byte 50 (mBatteryLevel's value), and
            // any other id gets null.
            return commandId != 2 ? commandId != 330 ? null : new byte[]{50} : new byte[]{0, 0, 1, 0};
          }
          return this.mSerial == null ? new byte[0] : this.mSerial.getBytes(StandardCharsets.UTF_8);
        }
      }
      // Id 550: a one-byte payload sets mIsAncOn to whether that byte is 2; other lengths change
      // nothing.
      if (data.length == 1) {
        if (data[0] == 2) {
          ancOn = true;
        }
        this.mIsAncOn = ancOn;
      }
      return null;
    }
    return new byte[0];
  }

  protected BeatsServer() {
    super(null, null);
  }
}
