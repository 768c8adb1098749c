/*
 * Three fixed environments, declared in the order integration, staging, production.
 */
package com.apple.bnd.tempo;

public enum TempoEnvironment {
  INTEGRATION,
  STAGING,
  PRODUCTION;
}
