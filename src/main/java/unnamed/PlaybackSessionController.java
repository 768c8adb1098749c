/*
 * Node that holds session state and hands a SessionUpdateTask, owned by itself, to
 * CoroutineLauncher.observe. resetState and refreshState do exactly the same thing.
 */
package unnamed;

import java.lang.invoke.VarHandle;

public final class PlaybackSessionController extends ModifierNodeBase
    implements ViewStateListener, ObserverNode {
  public NodeCallback callback;
  public SessionState session;
  public ClockSource listener;

  public boolean isRunning;
  public float progress;

  @Override
  public final void resetState() {
    SessionUpdateTask task = new SessionUpdateTask(0);
    task.owner = this;
    // The fence orders the owner write before the task is handed off.
    VarHandle.storeStoreFence();
    CoroutineLauncher.observe(this, task);
  }

  @Override
  public final void refreshState() {
    SessionUpdateTask task = new SessionUpdateTask(0);
    task.owner = this;
    VarHandle.storeStoreFence();
    CoroutineLauncher.observe(this, task);
  }
}
