/*
 * Defines the three roles: not connected, master or slave.
 */
package com.apple.bondlibrary;

public enum TwsRole {
  NOT_CONNECTED,
  MASTER,
  SLAVE
}
