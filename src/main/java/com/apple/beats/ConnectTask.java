/*
 * Hands payload to the client adapter's sendPayload under the mode's ordinal and reports the
 * boolean result through completion; all fields must be set before run.
 */
package com.apple.beats;

import unnamed.Completion;

public final class ConnectTask implements Runnable {
  public BeatsClient.TwsMode mode;
  public byte[] payload;
  public Completion completion;
  public BeatsClient client;

  @Override
  public final void run() {
    if (!this.client.adapter.sendPayload(this.mode.ordinal(), this.payload)) {
      this.completion.onFailure();
    } else {
      this.completion.onSuccess();
    }
  }
}
