package unnamed;

import kotlin.jvm.functions.Function0;

public final class DelayedCallbackRunnable implements Runnable {

  public final int kind;

  public Function0 callback;

  public DelayedCallbackRunnable(int kind) {
    this.kind = kind;
  }

  @Override
  public final void run() {
    int kind = this.kind;
    // The callback must be set before run, or invoke is called on null.
    Function0 callback = this.callback;

    // Both branches call invoke, so kind never changes the behavior.
    switch (kind) {
      case 0:
        callback.invoke();
        return;
      default:
        callback.invoke();
    }
  }
}
