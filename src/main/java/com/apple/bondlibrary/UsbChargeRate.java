/*
 * Defines USB charge rate choices: disabled, or enabled from 350 to 2400 mA.
 */
package com.apple.bondlibrary;

public enum UsbChargeRate {
  DISABLED,
  ENABLED_350mA,
  ENABLED_500mA,
  ENABLED_1000mA,
  ENABLED_1500mA,
  ENABLED_2100mA,
  ENABLED_2400mA
}
