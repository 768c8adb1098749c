package com.apple.beats;

/**
 * Forwards its fields unchanged to onPartnerChanged, on whichever thread runs the task.
 */
public final class DispatchTask implements Runnable {
  public BeatsClient client;
  public BeatsClient.TwsMode mode;
  public byte[] data;
  public String name;
  public int value;
  public boolean flag;
  public int extra;

  @Override
  public final void run() {
    this.client.listener.onPartnerChanged(this.mode, this.data, this.name, this.value, this.flag, this.extra);
  }
}
