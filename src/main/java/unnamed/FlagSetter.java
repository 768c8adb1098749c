package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;

/** Simple `Runnable` that just sets a flag to true. */
public final class FlagSetter implements Runnable {
  public AtomicBoolean flag;
  public final int mode;

  public FlagSetter(int mode) {
    this.mode = mode;
  }

  /**
   * Both modes set the flag alike. flag must be assigned before run.
   */
  @Override
  public void run() {
    switch (mode) {
      case 0:
        flag.set(true);
        break;
      default:
        flag.set(true);
        break;
    }
  }
}
