/*
 * Asks the client's adapter whether the mode's ordinal is set and reports the answer as success or
 * failure on completion.
 */
package com.apple.beats;

import unnamed.Completion;

public final class StateTask implements Runnable {
  public BeatsClient.TwsMode mode;
  public Completion completion;
  public BeatsClient client;

  @Override
  public final void run() {
    if (!client.adapter.isSet(mode.ordinal())) {
      completion.onFailure();
    } else {
      completion.onSuccess();
    }
  }
}
