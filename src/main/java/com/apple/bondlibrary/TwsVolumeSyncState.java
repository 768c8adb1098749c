/*
 * Defines four volume sync states: inactive, synced, offset or independent.
 */
package com.apple.bondlibrary;

public enum TwsVolumeSyncState {
  INACTIVE,
  SYNCED,
  OFFSET,
  INDEPENDENT
}
