package unnamed;

public final class DelayedCallbackRunnable implements Runnable {

  public final int kind;

  public Computable callback;

  public DelayedCallbackRunnable(int kind) {
    this.kind = kind;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    // The callback must be set before run, or compute is called on null.
    Computable callback = this.callback;

    // Both branches call compute, so kind never changes the behavior.
    switch (kind) {
      case 0:
        callback.compute();
        return;
      default:
        callback.compute();
    }
  }
}
